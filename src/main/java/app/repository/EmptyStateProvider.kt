package app.repository

import app.data.repository.impl.RawFileRepositoryImpl

// 依赖注入定义：无依赖，直接创建 RawFileRepositoryImpl
object EmptyStateProvider : (k.a.a.e.a) -> Any {
    /**
     * An object with no captured scope, because this repository has no dependencies.
     */
    override fun invoke(it: k.a.a.e.a): Any {
        return RawFileRepositoryImpl()
    }
}
