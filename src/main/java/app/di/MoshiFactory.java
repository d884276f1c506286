/*
 * Provider building a new Moshi on each get, with BigDecimal and LocalDate adapters registered
 * ahead of Kotlin reflection.
 */
package app.di;

import javax.inject.Provider;
import com.sylatix.smartdata.moshi.BigDecimalAdapter;
import com.sylatix.smartdata.moshi.LocalDateAdapter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class MoshiFactory implements Provider {

    public final AppModule module;

    public MoshiFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Moshi consults adapters in registration order, so the specific adapters take precedence
        // over the reflective fallback factory.
        Moshi build = new Moshi.Builder().add(new BigDecimalAdapter()).add(new LocalDateAdapter()).add(new KotlinJsonAdapterFactory()).build();
        return build;
    }
}
