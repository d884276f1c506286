package com.sylatix.smartdata.error

/** The error side of an MCResult API call. */
open class ApiError
