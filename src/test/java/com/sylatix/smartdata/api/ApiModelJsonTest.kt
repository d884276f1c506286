package com.sylatix.smartdata.api

import com.squareup.moshi.Moshi
import com.sylatix.smartdata.api.splits.models.SplitApiModel
import com.sylatix.smartdata.api.splits.models.SplitApiModelJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiModelJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun splitAsTheBackendSendsItIsReadAndWrittenBack() {
        val json = """{"splitGuid":"s1","transactionGuid":"t1","sequence":2,"amount":12.5,"taxAmount":1.25,"description":"Lunch"}"""
        val adapter = SplitApiModelJsonAdapter(moshi)
        val split = adapter.fromJson(json)!!
        assertEquals(SplitApiModel(splitGuid = "s1", transactionGuid = "t1", sequence = 2, amount = 12.5, taxAmount = 1.25, description = "Lunch"), split)
        assertEquals(split, adapter.fromJson(adapter.toJson(split)))
    }
}
