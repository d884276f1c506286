/*
 * Builds the Room AppDatabase stored under the file name "mc-app-database" from the application
 * context, creating a separate instance on every get() call. The AppModule is only null-checked,
 * and a null module throws before any database is built.
 */
package app.di;

import javax.inject.Provider;
import android.app.Application;
import android.content.Context;

import app.datastore.ObroNixMigration;

import androidx.room.Room;

import com.sylatix.smartdata.persistence.AppDatabase;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AppDatabaseProvider implements Provider {
    public final Provider<Application> applicationProvider;
    public final AppModule module;

    public AppDatabaseProvider(AppModule appModule, Provider<Application> application) {
        this.module = appModule;
        this.applicationProvider = application;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        // Room runs ObroNixMigration.migration when an upgrade matches its version range; for any
        // upgrade with no registered path, Room drops and recreates the tables instead of failing,
        // and stored rows are lost.
        AppDatabase build = Room.databaseBuilder(applicationContext, AppDatabase.class, "mc-app-database")
                .addMigrations(ObroNixMigration.migration)
                .fallbackToDestructiveMigration()
                .build();
        return build;
    }
}
