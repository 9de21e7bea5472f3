/*
 * Stand-in for the app's server (the backend behind RemoteApi), not the original: a small HTTP
 * server on okhttp's MockWebServer that answers the calls RemoteApi makes, from the JSON files in
 * stubs/backend-data:
 *   GET  api/place-categories, api/places, api/path-categories, api/paths, api/path-place,
 *        api/files   rows with updated_at >= updated_at_from, paged by `page` (links.next/meta)
 *   GET  storage/...  the images and route files the rows link to
 *   POST api/feedbacks  form fields type, reply_to, message: 200, or 422 when one is empty
 * In the data files "{{base}}" stands for this server's own URL and "{{days_ago:N}}" for the
 * moment N days before start(), so the rows always fall inside the app's first sync window.
 */
package com.alsavo.mykolaiv.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Collections
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class Backend(
    private val dataDir: File = defaultDataDir(),
    private val pageSize: Int = 2
) {
    companion object {
        /** The list endpoints RemoteApi calls; each is served from "<name>.json". */
        val LIST_ENDPOINTS = listOf("place-categories", "places", "path-categories", "paths", "path-place", "files")

        /** The date format the app sends and stores (Joda's ISODateTimeFormat.dateTime()). */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

        private val DAYS_AGO = Regex("""\{\{days_ago:(\d+)\}\}""")

        /** Names served under storage/images and storage/routes: no slashes, no leading dot. */
        private val FILE_NAME = Regex("""[A-Za-z0-9_-][A-Za-z0-9._-]*""")

        /**
         * The system property "mykolaiv.backend.data" if set, else stubs/backend-data seen from the
         * project root or from the app module (where Maven runs the tests).
         */
        fun defaultDataDir(): File {
            System.getProperty("mykolaiv.backend.data")?.let { return File(it) }
            return listOf(File("stubs/backend-data"), File("../stubs/backend-data")).firstOrNull { it.isDirectory }
                ?: File("stubs/backend-data")
        }
    }

    private val server = MockWebServer()
    /** Writes nulls (prev, next, deleted_at) as the server does, and '=' and '&' unescaped. */
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private lateinit var base: HttpUrl
    private lateinit var rows: Map<String, List<JsonObject>>

    private val received: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    /** Form fields of every accepted (200) POST api/feedbacks, in arrival order. */
    val feedbacks: List<Map<String, String>> get() = synchronized(received) { received.toList() }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. "http://127.0.0.1:40123/". */
    fun start(): String {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        })
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = HttpUrl.get("http://127.0.0.1:${server.port}/")
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        rows = LIST_ENDPOINTS.associateWith { name ->
            val text = File(dataDir, "$name.json").readText()
                .replace("{{base}}", base.toString())
                .replace(DAYS_AGO) { now.minusDays(it.groupValues[1].toLong()).format(DATE_FORMAT) }
            JsonParser().parse(text).asJsonArray.map { it.asJsonObject }
        }
        return base.toString()
    }

    fun shutdown() = server.shutdown()

    /** Every request the server received, oldest first (MockWebServer's record); null on timeout. */
    fun takeRequest(timeoutSeconds: Long = 5): RecordedRequest? =
        server.takeRequest(timeoutSeconds, java.util.concurrent.TimeUnit.SECONDS)

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val segments = url.pathSegments()
        return when {
            request.method == "GET" && segments.size == 2 && segments[0] == "api" && segments[1] in LIST_ENDPOINTS ->
                list(segments[1], url)
            request.method == "POST" && segments == listOf("api", "feedbacks") ->
                feedback(request.body.readUtf8())
            request.method == "GET" && segments.size == 3 && segments[0] == "storage" && segments[1] in listOf("images", "routes") &&
                FILE_NAME.matches(segments[2]) ->
                file(File(File(File(dataDir, "storage"), segments[1]), segments[2]))
            else -> json(404, JsonObject().apply { addProperty("message", "Not Found") })
        }
    }

    private fun list(name: String, url: HttpUrl): MockResponse {
        val from = url.queryParameter("updated_at_from")
        val fromTime = try {
            // A '+' in the offset arrives as a space when the client did not escape it.
            from?.let { OffsetDateTime.parse(it.replace(' ', '+')) }
        } catch (e: DateTimeParseException) {
            return json(422, JsonObject().apply { addProperty("message", "updated_at_from is not a date: $from") })
        }
        val matching = rows.getValue(name).filter {
            fromTime == null || !OffsetDateTime.parse(it.get("updated_at").asString).isBefore(fromTime)
        }
        val lastPage = maxOf(1, (matching.size + pageSize - 1) / pageSize)
        val page = (url.queryParameter("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageRows = matching.drop((page - 1) * pageSize).take(pageSize)

        fun pageUrl(n: Int): String = base.newBuilder().addPathSegments("api/$name").apply {
            if (from != null) addQueryParameter("updated_at_from", from)
        }.addQueryParameter("page", n.toString()).build().toString()

        val body = JsonObject()
        body.add("data", JsonArray().apply { pageRows.forEach { add(it) } })
        body.add("links", JsonObject().apply {
            addProperty("first", pageUrl(1))
            addProperty("last", pageUrl(lastPage))
            add("prev", if (page > 1) gson.toJsonTree(pageUrl(page - 1)) else JsonNull.INSTANCE)
            add("next", if (page < lastPage) gson.toJsonTree(pageUrl(page + 1)) else JsonNull.INSTANCE)
        })
        body.add("meta", JsonObject().apply {
            addProperty("current_page", page)
            add("from", if (pageRows.isEmpty()) JsonNull.INSTANCE else gson.toJsonTree((page - 1) * pageSize + 1))
            addProperty("last_page", lastPage)
            addProperty("path", base.resolve("api/$name").toString())
            addProperty("per_page", pageSize)
            add("to", if (pageRows.isEmpty()) JsonNull.INSTANCE else gson.toJsonTree((page - 1) * pageSize + pageRows.size))
            addProperty("total", matching.size)
        })
        return json(200, body)
    }

    private fun feedback(form: String): MockResponse {
        val fields = form.split('&').filter { it.isNotEmpty() }.associate {
            val pair = it.split('=', limit = 2)
            URLDecoder.decode(pair[0], "UTF-8") to URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
        val empty = listOf("type", "reply_to", "message").filter { fields[it].isNullOrBlank() }
        if (empty.isNotEmpty()) {
            return json(422, JsonObject().apply {
                addProperty("message", "The given data was invalid.")
                add("errors", JsonObject().apply {
                    empty.forEach { add(it, JsonArray().apply { add("The $it field is required.") }) }
                })
            })
        }
        val feedback = mapOf("type" to fields.getValue("type"), "reply_to" to fields.getValue("reply_to"),
            "message" to fields.getValue("message"))
        val id = synchronized(received) { received.add(feedback); received.size }
        return json(200, JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("id", id)
                feedback.forEach { (key, value) -> addProperty(key, value) }
                addProperty("created_at", OffsetDateTime.now(ZoneOffset.UTC).format(DATE_FORMAT))
            })
        })
    }

    private fun file(file: File): MockResponse {
        if (!file.isFile) return json(404, JsonObject().apply { addProperty("message", "Not Found") })
        val type = when (file.extension) {
            "png" -> "image/png"
            "kml" -> "application/vnd.google-earth.kml+xml"
            else -> "application/octet-stream"
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", type)
            .setBody(Buffer().write(file.readBytes()))
    }

    private fun json(code: Int, body: JsonElement): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(body))
}
