// Stand-in for the app's outside servers (the check-in time server and the redeem code server, whose
// hosts the code only names): a small HTTP server on this machine, on a plain ServerSocket.
// GET .../time answers the real current time as {"time": <epoch ms>}; GET .../redeem?code=... knows
// no code and answers 404 for every one (it makes up no valid code). Tests and local runs point the
// app's settings (CheckInUseCase / ApplyRedeemCodeUseCase KEY_*_URL) at url("/time") and url("/redeem").
package timeserver

import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class StandInServer private constructor(private val socket: ServerSocket) : Closeable {
    val port: Int get() = socket.localPort

    fun url(path: String): String = "http://127.0.0.1:$port$path"

    private fun serve() {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { return }
            thread(isDaemon = true) { client.use { answer(it) } }
        }
    }

    private fun answer(client: Socket) {
        val reader = client.getInputStream().bufferedReader()
        val requestLine = reader.readLine() ?: return
        // The headers are read and dropped; the requests carry no body.
        while (!reader.readLine().isNullOrEmpty()) Unit
        val path = requestLine.split(" ").getOrElse(1) { "/" }.substringBefore('?')
        val (status, body) = when {
            path.endsWith("/time") -> "200 OK" to "{\"time\":${System.currentTimeMillis()}}"
            path.endsWith("/redeem") -> "404 Not Found" to "{\"error\":\"unknown code\"}"
            else -> "404 Not Found" to "{}"
        }
        val bytes = body.toByteArray()
        val out = client.getOutputStream()
        out.write(
            ("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\n" +
                "Connection: close\r\n\r\n").toByteArray(),
        )
        out.write(bytes)
        out.flush()
    }

    override fun close() = socket.close()

    companion object {
        /** Starts the server on the loopback address; port 0 takes any free port. */
        @JvmStatic
        fun start(port: Int = 0): StandInServer {
            val server = StandInServer(ServerSocket(port, 50, InetAddress.getLoopbackAddress()))
            thread(isDaemon = true, name = "stand-in-server") { server.serve() }
            return server
        }

        /** Runs the server in the foreground: `java ... timeserver.StandInServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8642)
            println("stand-in server on ${server.url("/")}")
            Thread.currentThread().join()
        }
    }
}
