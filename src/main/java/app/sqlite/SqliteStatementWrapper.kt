/*
 * Adds statement execution to the program wrapper: O returns the executeInsert row id and C
 * returns the executeUpdateDelete row count.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import h2.f_2

internal class SqliteStatementWrapper(
    val statement: SQLiteStatement,
) : SqliteProgramWrapper(statement), f_2 {
    override fun O(): Long {
        return statement.executeInsert()
    }

    override fun C(): Int {
        return statement.executeUpdateDelete()
    }
}
