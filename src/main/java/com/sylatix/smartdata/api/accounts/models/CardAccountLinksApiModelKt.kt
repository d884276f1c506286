package com.sylatix.smartdata.api.accounts.models
