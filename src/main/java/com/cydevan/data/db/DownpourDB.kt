/*
 * Declares DownpourDB, a class with no members or body, in the database package.
 */
package com.cydevan.data.db

class DownpourDB
