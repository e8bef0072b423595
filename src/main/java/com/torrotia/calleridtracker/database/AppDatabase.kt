package com.torrotia.calleridtracker.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Single Room database holding NotificationEntity rows; the schema is not exported, and the
 * version must rise with any entity change.
 */
@Database(entities = [NotificationEntity::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun notificationDao(): NotificationDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            if(INSTANCE == null) {
                synchronized(AppDatabase::class.java) {
                    // Checked again under the lock, so a thread that waited here keeps the
                    // instance the first one built. Built from the application context so the
                    // shared instance never holds on to an Activity.
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context.applicationContext
                            , AppDatabase::class.java, "app_database")
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }

        // Ensures the instance is created
        @JvmStatic
        fun initialize(context: Context) {
            getInstance(context)
        }
    }
}
