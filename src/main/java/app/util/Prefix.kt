package app.util

/** The start of every backup's file name; restore lists the files whose name holds it. */
fun prefix(): String = "notes_backup"
