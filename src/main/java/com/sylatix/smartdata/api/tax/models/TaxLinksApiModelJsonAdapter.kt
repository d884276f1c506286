package com.sylatix.smartdata.api.tax.models

import b.k.a.b0_2
import b.k.a.e0_2
import b.k.a.h0.c
import b.k.a.r
import b.k.a.w
import com.sylatix.smartdata.api.models.LinkDetailApiModel
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [TaxLinksApiModel].
 */
class TaxLinksApiModelJsonAdapter(
    moshi: e0_2,
) : r<TaxLinksApiModel>() {
    private val options: w.a = w.a.a("self")

    private val nullableLinkDetailApiModelAdapter: r<LinkDetailApiModel?> =
        moshi.d(LinkDetailApiModel::class.java, emptySet(), "self")

    @Volatile
    private var constructorRef: Constructor<TaxLinksApiModel>? = null

    override fun fromJson(reader: w): TaxLinksApiModel {
        // Bit 1 stays set when "self" is absent, so the constructor applies the default of null.
        var mask0 = -1

        var self: LinkDetailApiModel? = null

        reader.e()
        while (reader.r()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.Q()
                    reader.R()
                }
                0 -> {
                    self = nullableLinkDetailApiModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.o()

        // Cached after the first lookup. Concurrent first calls may each look it up, which only
        // repeats the work.
        val localConstructor = constructorRef ?: TaxLinksApiModel::class.java.getDeclaredConstructor(
            LinkDetailApiModel::class.java,
            Int::class.javaPrimitiveType, c.c_3
        ).also { constructorRef = it }
        // An explicit "self": null and a missing key both give null here, because the default is
        // also null.
        return localConstructor.newInstance(
            self,
            mask0,
            null
        )
    }

    override fun toJson(writer: b0_2, value: TaxLinksApiModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.e()
        writer.s("self")
        nullableLinkDetailApiModelAdapter.toJson(writer, value.self)

        writer.q()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("TaxLinksApiModel").append(")")
        }
    }
}
