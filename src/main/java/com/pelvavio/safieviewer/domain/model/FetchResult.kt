package com.pelvavio.safieviewer.domain.model
