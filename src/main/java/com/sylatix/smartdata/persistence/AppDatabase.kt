package com.sylatix.smartdata.persistence

import app.datastore.TaxRateDropdownDao
import app.obronix.db.AllocationDao
import androidx.room.RoomDatabase as h

abstract class AppDatabase : h() {

    /**
     * The accessor names differ from the DAO types they return: receiptDao yields AllocationDao,
     * taxRateDropdownDao yields TaxRateDropdownDao.
     */
    abstract fun receiptDao(): AllocationDao
    abstract fun taxRateDropdownDao(): TaxRateDropdownDao
}
