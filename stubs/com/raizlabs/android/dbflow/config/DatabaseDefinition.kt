// Stand-in for DBFlow, which no registry here serves: what this project calls, over sqlite-jdbc.
package com.raizlabs.android.dbflow.config

import java.io.File
import java.sql.Connection
import java.sql.DriverManager
import java.sql.ResultSet

class DatabaseHolder

abstract class ModelAdapter(val tableName: String, val columns: String)

fun interface Migration {
    fun migrate(database: DatabaseWrapper)
}

/** Adds columns to a table, or to the one named after a model class. */
open class AddColumnsMigration(private val table: String, private vararg val columns: String) : Migration {
    constructor(table: Class<*>, vararg columns: String) : this(table.simpleName, *columns)

    override fun migrate(database: DatabaseWrapper) =
        columns.forEach { database.execute("ALTER TABLE $table ADD COLUMN $it") }
}

class DatabaseWrapper(private val connection: Connection) : AutoCloseable by connection {
    private fun prepare(sql: String, args: Array<out Any?>) =
        connection.prepareStatement(sql).apply { args.forEachIndexed { i, arg -> setObject(i + 1, arg) } }

    fun execute(sql: String, vararg args: Any?) {
        prepare(sql, args).use { it.execute() }
    }

    fun <T> query(sql: String, vararg args: Any?, row: (ResultSet) -> T) = prepare(sql, args).use {
        it.executeQuery().use { result -> buildList { while (result.next()) add(row(result)) } }
    }
}

abstract class DatabaseDefinition {
    private val modelAdapters = mutableListOf<ModelAdapter>()
    private val migrations = sortedMapOf<Int, MutableList<Migration>>()

    fun addModelAdapter(adapter: ModelAdapter, holder: DatabaseHolder) {
        modelAdapters += adapter
    }

    fun addMigration(version: Int, migration: Migration) {
        migrations.getOrPut(version) { mutableListOf() } += migration
    }

    /** Opens `<directory>/<name>.db`, creating its tables or migrating them. */
    fun open(directory: File): DatabaseWrapper {
        val database = DatabaseWrapper(DriverManager.getConnection("jdbc:sqlite:$directory/${getDatabaseName()}.db"))
        val version = database.query("PRAGMA user_version") { it.getInt(1) }.single()
        // Here creation and migration run outside any transaction, so a failing step leaves the
        // earlier ones applied; Android's SQLiteOpenHelper, which DBFlow opens databases through,
        // runs onCreate and onUpgrade inside one.
        if (version == 0)
            modelAdapters.forEach { database.execute("CREATE TABLE ${it.tableName} (${it.columns})") }
        else
            migrations.subMap(version + 1, getDatabaseVersion() + 1).values.flatten().forEach { it.migrate(database) }
        // PRAGMA takes no bound parameters.
        database.execute("PRAGMA user_version = ${getDatabaseVersion()}")
        return database
    }

    abstract fun getAssociatedDatabaseClassFile(): Class<*>
    abstract fun isForeignKeysSupported(): Boolean
    abstract fun getDatabaseName(): String
    abstract fun getDatabaseVersion(): Int
    abstract fun areConsistencyChecksEnabled(): Boolean
    abstract fun backupEnabled(): Boolean
}
