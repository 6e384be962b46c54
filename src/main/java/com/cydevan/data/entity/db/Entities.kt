/*
 * Model classes and the adapters that give each table its name and its column definition text. On
 * a database whose user_version is 0, each registered adapter's text goes straight into CREATE
 * TABLE, so these lists are the whole fresh schema. They must match what the migrations add to
 * older databases, because the test expects both paths to reach the same columns in the same
 * order.
 */
package com.cydevan.data.entity.db

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.DatabaseHolder
import com.raizlabs.android.dbflow.config.ModelAdapter

class Book

class PendingOrder

class User

// The tables as they stand at version 12.
private const val ID = "id INTEGER PRIMARY KEY"

class Book_Table(holder: DatabaseHolder, definition: DatabaseDefinition) :
    ModelAdapter("Book", "$ID, url TEXT, releaseDate INTEGER, sku TEXT")

class Bookmark_Table(definition: DatabaseDefinition) : ModelAdapter("Bookmark", ID)

class MessageEvent_Table(definition: DatabaseDefinition) : ModelAdapter("MessageEvent", ID)

class PendingOrder_Table(holder: DatabaseHolder, definition: DatabaseDefinition) :
    ModelAdapter("PendingOrder", "$ID, sku TEXT, purchaseToken TEXT, isComplete INTEGER")

class Track_Table(holder: DatabaseHolder, definition: DatabaseDefinition) :
    ModelAdapter("Track", "$ID, downloadState INTEGER, isDownloaded INTEGER")

class User_Table(definition: DatabaseDefinition) : ModelAdapter("User", "$ID, firstName TEXT, lastName TEXT")
