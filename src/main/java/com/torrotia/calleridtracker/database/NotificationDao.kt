/*
 * Room runs each method as SQL against the notifications table of NotificationEntity rows, with
 * ids that Room assigns.
 */
package com.torrotia.calleridtracker.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

/**
 * Blocking calls: callers run them off the main thread.
 */
@Dao
interface NotificationDao {

    @Insert
    fun insertNotification(notification: NotificationEntity)

    // Newest first.
    @Query("SELECT * FROM notifications ORDER BY id DESC")
    fun getAllNotifications(): List<NotificationEntity>

    /**
     * Room picks the row to delete by the entity's primary key id.
     */
    @Delete
    fun deleteNotification(notification: NotificationEntity)

    /**
     * Empties the whole table in a single statement.
     */
    @Query("DELETE FROM notifications")
    fun deleteAllNotifications()
}
