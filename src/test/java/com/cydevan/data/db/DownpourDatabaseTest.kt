/*
 * Opens the database definition against a temporary folder and compares each table's columns with
 * the version-12 schema. One test checks a fresh file and that reopening it neither recreates nor
 * migrates anything. The other builds a version-7 file over raw JDBC and checks what the
 * migrations leave behind.
 */
package com.cydevan.data.db

import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.config.DatabaseWrapper
import com.raizlabs.android.dbflow.config.DownpourDBDownpourDB_Database
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.sql.DriverManager

class DownpourDatabaseTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each table maps to its column names in declaration order, joined by single spaces, the same
     * shape that tables() produces.
     */
    private val version12 = mapOf(
        "Book" to "id url releaseDate sku", "Bookmark" to "id", "MessageEvent" to "id",
        "PendingOrder" to "id sku purchaseToken isComplete", "Track" to "id downloadState isDownloaded",
        "User" to "id firstName lastName")

    private fun open() = DownpourDBDownpourDB_Database(DatabaseHolder()).open(folder.root)

    private fun DatabaseWrapper.read(sql: String, vararg args: Any) = query(sql, *args) { it.getString(1) }.joinToString(" ")

    private fun DatabaseWrapper.tables() = read("SELECT name FROM sqlite_master WHERE type = ?", "table").split(" ")
        .associateWith { read("SELECT name FROM pragma_table_info(?)", it) }

    @Test
    fun newDatabaseHoldsTheTablesOfVersion12AndReopens() {
        // The second open sees user_version 12 and so skips both creation and migration; creating
        // the tables again would throw because they already exist.
        open().close()
        open().use { assertEquals(version12, it.tables()) }
    }

    @Test
    fun version7DatabaseIsMigratedTo12() {
        // The file is written at the path open is expected to use, with user_version 7, so opening
        // it runs the migrations for versions 8 to 12.
        DriverManager.getConnection("jdbc:sqlite:${folder.root}/Downpour.db").use {
            it.createStatement().executeUpdate("CREATE TABLE Book (id); CREATE TABLE PendingOrder (id); CREATE TABLE User (id); " +
                "CREATE TABLE Event (id); CREATE TABLE Track (id, downloadState); INSERT INTO User VALUES (1); " +
                "INSERT INTO Track VALUES (1, 1), (2, 2); PRAGMA user_version = 7")
        }
        open().use {
            assertEquals("12", it.read("PRAGMA user_version"))
            // Bookmark and MessageEvent are created only for new databases, so the migrated one
            // lacks them, while the old Event table is dropped.
            assertEquals(version12 - listOf("Bookmark", "MessageEvent"), it.tables())
            assertEquals("0", it.read("SELECT COUNT(*) FROM User"))
            // Track 1 was in state 1 and is reset to 0; track 2 keeps state 2.
            assertEquals("0 2", it.read("SELECT downloadState FROM Track ORDER BY id"))
        }
    }
}
