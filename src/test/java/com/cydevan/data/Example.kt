/*
 * Opens the database in the directory named by the first argument, defaulting to ".", prints its
 * table names, closes it, then prints one parseDate result.
 */
package com.cydevan.data

import com.cydevan.data.entity.mapper.parseDate
import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.config.DownpourDBDownpourDB_Database
import java.io.File

fun main(args: Array<String>) {
    DownpourDBDownpourDB_Database(DatabaseHolder()).open(File(args.getOrElse(0) { "." })).use { database ->
        println(database.query("SELECT name FROM sqlite_master WHERE type = ?", "table") { it.getString(1) })
    }
    println(parseDate("2026-12-18 10:30:00"))
}
