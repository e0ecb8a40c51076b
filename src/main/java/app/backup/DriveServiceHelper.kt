/*
 * Wraps a Drive client for the backup flow. upload writes a JSON file into the folder id that
 * fetchFinalJson gives, listFiles and queryFiles read lists of files back, and download fetches
 * one file by its id. Every call runs its request with execute, so each one blocks its thread
 * until Drive answers and throws when a request fails.
 */
package app.backup

import app.util.prefix
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import java.io.ByteArrayOutputStream

/**
 * The backups' Drive calls, all in the app-data folder, which only this app sees. Stands for
 * DriveService, drive.DriveServiceHelper and backup.DriveRepository too.
 */
class DriveServiceHelper(val drive: Drive) {

    /** The folder that backups are uploaded into. */
    fun fetchFinalJson(): String = "appDataFolder"

    /** Uploads the text as a JSON file with this name, metadata and content in one request. */
    fun upload(folderId: String, name: String, content: String): File {
        // fromString sends the text as UTF-8 bytes. The parent list holds only folderId, so the
        // file goes into that one folder.
        val metadata = File().setName(name).setParents(listOf(folderId)).setMimeType("application/json")
        val create = drive.files().create(metadata, ByteArrayContent.fromString("application/json", content))
        create.mediaHttpUploader.isDirectUploadEnabled = true
        // Returns the file resource that Drive sends back, which carries the new file's id.
        return create.execute()
    }

    /** Every file of the app-data folder. */
    fun listFiles(): FileList = drive.files().list().setSpaces("appDataFolder").execute()

    /** The backups: the app-data files whose name holds prefix(). */
    fun queryFiles(): FileList =
        drive.files().list().setSpaces("appDataFolder").setQ("name contains '${prefix()}'").execute()

    /** The file's name and its content. */
    fun download(fileId: String): Pair<String, ByteArrayOutputStream> {
        // Makes two requests. This one reads only the metadata, to get the name. The next one
        // streams the bytes into memory, so the returned stream holds the whole file.
        val name = drive.files().get(fileId).execute().name
        val content = ByteArrayOutputStream()
        drive.files().get(fileId).executeMediaAndDownloadTo(content)
        return Pair(name, content)
    }
}
