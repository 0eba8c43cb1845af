package com.pelvavio.safieviewer.domain.usecase
