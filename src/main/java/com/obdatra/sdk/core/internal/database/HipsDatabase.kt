/*
 * Defines the Room database of the SDK, kept in the file hips-sdk.db, with tables for terminal
 * settings, offline batches and reversal transactions, and a Gson converter for map columns. One
 * instance is built lazily by getInstance and then shared by every caller, and the DAOs give
 * access to each table. Schema upgrades run the registered migrations. Room rebuilds the database
 * when it finds no migration path.
 */
package com.obdatra.sdk.core.internal.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.ReversalTransactionsDao
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.model.OfflineBatchLocal
import com.obdatra.sdk.core.internal.model.ReversalTransactionsLocal
import com.obdatra.sdk.core.internal.model.TerminalSettingsLocal

import timber.log.Timber

@Database(
    entities = [
        TerminalSettingsLocal::class,
        OfflineBatchLocal::class,
        ReversalTransactionsLocal::class,
        ],
    version = 4
)
@TypeConverters(MapConverter::class)
internal abstract class HipsDatabase : RoomDatabase() {

    abstract fun terminalSettingsDao(): TerminalSettingsDao
    abstract fun offlineBatchDao(): OfflineBatchDao
    abstract fun reversalTransactionsDao(): ReversalTransactionsDao

    companion object {
        /**
         * Volatile, so a thread that reads INSTANCE without taking the lock still sees a fully
         * published instance.
         */
        @Volatile
        private var INSTANCE: HipsDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE terminal_settings " +
                        "ADD COLUMN maxTipMultiplier REAL NOT NULL DEFAULT '0.0'")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE terminal_settings " +
                        "ADD COLUMN locale TEXT NOT NULL DEFAULT '{}'")
            }
        }

        /**
         * Double-checked locking: the read outside the lock serves the common case, and the second
         * check inside synchronized stops two threads that both saw null from building two
         * databases.
         */
        fun getInstance(context: Context): HipsDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
        }

        private fun buildDatabase(context: Context): HipsDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                HipsDatabase::class.java,
                "hips-sdk.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_3_4)
                .fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        Timber.d("Creating Hips DB")
                    }
                })
                .build()
        }
    }
}
