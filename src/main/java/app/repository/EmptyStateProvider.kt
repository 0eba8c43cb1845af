/*
 * Singleton used as a Koin definition whose invoke ignores its ParameterList and returns
 * RawFileRepositoryImpl as FileSaver.
 */
package app.repository

import app.data.repository.impl.RawFileRepositoryImpl
import org.koin.core.parameter.ParameterList

// 依赖注入定义：无依赖，直接创建 RawFileRepositoryImpl
object EmptyStateProvider : (ParameterList) -> FileSaver {
    /**
     * Builds a new instance on every call.
     */
    override fun invoke(it: ParameterList): FileSaver {
        return RawFileRepositoryImpl()
    }
}
