package app.di;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.datastore.ObroNixMigration;

import com.sylatix.smartdata.persistence.AppDatabase;

import java.util.HashSet;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import k.z.c.i;

import support.strings.StringUtils2;

/**
 * Each call to get() builds and returns a new database instance. Nothing here caches it, so any
 * single-instance rule has to be enforced by whatever calls this provider.
 */
public final class AppDatabaseProvider implements b0.a.a {
    public final b0.a.a<Application> applicationProvider;
    public final AppModule module;

    public AppDatabaseProvider(AppModule appModule, b0.a.a<Application> application) {
        this.module = appModule;
        this.applicationProvider = application;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Application application = this.applicationProvider.get();
        Objects.requireNonNull(appModule);
        i.e(application, "application");
        Context applicationContext = application.getApplicationContext();
        j.u.h.b_2 migrationContainer = new j.u.h.b_2();
        j.u.o.a[] migrations = new j.u.o.a[1];
        migrations[0] = ObroNixMigration.migration;
        HashSet versions = new HashSet<>();
        for (int index = 0; index < 1; index++) {
            j.u.o.a migration = migrations[index];
            versions.add(migration.a);
            versions.add(migration.b);
        }
        // Register each migration under its start version, keyed by its end version
        for (int index = 0; index < 1; index++) {
            j.u.o.a migration = migrations[index];
            int startVersion = migration.a;
            int endVersion = migration.b;
            TreeMap<Integer, j.u.o.a> targets = migrationContainer.a.get(startVersion);
            if (targets == null) {
                targets = new TreeMap<>();
                migrationContainer.a.put(startVersion, targets);
            }
            // A second migration with the same start and end versions replaces the earlier one.
            // Only a warning is logged; nothing fails.
            j.u.o.a existing = targets.get(endVersion);
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            targets.put(endVersion, migration);
        }
        // A null context stops here, before the configuration is built or any class is loaded by
        // reflection.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor ioExecutor = j.d.a.a.a.b;
        j.x.a.f.d openHelperFactory = new j.x.a.f.d();
        // getSystemService can return null. That case falls into the same journal mode as a
        // low-RAM device below.
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService("activity");
        // Write-ahead logging (3) unless the device is low on RAM, then truncate (2)
        int journalMode = activityManager == null || activityManager.isLowRamDevice() ? 2 : 3;
        j.u.c configuration = new j.u.c(applicationContext, "mc-app-database", openHelperFactory, migrationContainer,
                null, false, journalMode, ioExecutor, ioExecutor, false, false, true, null, null, null);
        // Load the generated implementation class of AppDatabase
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // Example: with package "com.sylatix.smartdata.persistence" and canonical name
        // "com.sylatix.smartdata.persistence.AppDatabase", this yields "AppDatabase_Impl". A
        // nested class Outer.Inner would become "Outer_Inner_Impl".
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            // newInstance needs an accessible no-argument constructor. Each failure below is
            // rethrown as a RuntimeException without the original cause attached.
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException ex) {
            String message = StringUtils2.startBuilder("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString();
            throw new RuntimeException(message);
        } catch (IllegalAccessException ex) {
            String message = StringUtils2.startBuilder("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString();
            throw new RuntimeException(message);
        } catch (InstantiationException ex) {
            String message = StringUtils2.startBuilder("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString();
            throw new RuntimeException(message);
        }
        // If the loaded class is not a j.u.h, this cast throws ClassCastException.
        j.u.h build = (j.u.h) instance;
        j.x.a.c openHelper = build.f(configuration);
        build.d = openHelper;
        if (openHelper instanceof j.u.k_2) {
            ((j.u.k_2) openHelper).f = configuration;
        }
        // Derived from the same journalMode value, so the helper and the database fields below
        // agree on write-ahead logging.
        boolean writeAheadLogging = journalMode == 3;
        openHelper.a(writeAheadLogging);
        build.h = null;
        Executor executor = build.b = ioExecutor;
        build.c_3 = new j.u.n(executor);
        build.f = false;
        build.g = writeAheadLogging;
        i.d(build, "databaseBuilder(\n            application.applicationContext,\n            AppDatabase::class.java,\n            \"mc-app-database\"\n        )\n            .addMigrations(MIGRATION_1_2)\n            .fallbackToDestructiveMigration()\n            .build()");
        return (AppDatabase) build;
    }
}
