package com.pelvavio.safieviewer.domain.usecase

import app.core.common.module
import k.a.a.c
import k.a.d.a.a

object UseCases {

    /**
     * MODULES is internal, so it is visible only within this compilation module.
     */
    internal val MODULES: Function1<c, a> = module {
    }

}
