package com.torrotia.calleridtracker.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One received location update, shown in the location history.
 */
@Entity(tableName = "notifications")
data class NotificationEntity(
    val mobileNumber: String,
    val date: String,
    val time: String,
    val latitude: Double,
    val longitude: Double,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
