/*
 * Registers the app's own data binding mapper inside the merged mapper, so that binding lookups
 * reach it.
 */
package androidx.databinding;

/**
 * What the Android Gradle plugin would generate for this app: the mapper that DataBindingUtil
 * instantiates, merging the app's own mapper (and, through it, the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelvavio.safieviewer.DataBinderMapperImpl());
  }
}
