/*
 * Wraps an outgoing request body so that reading it reports progress to a listener. Each kind of
 * delegate content is turned, once at construction, into one ByteReadChannel. readFrom wraps that
 * channel with the length and listener, while metadata comes straight from the delegate.
 */
package client.observable

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

internal class ObservableContent(
    private val delegate: OutgoingContent,
    private val callContext: Job,
    private val progressListener: ProgressListener,
) : OutgoingContent.ReadChannelContent() {

    private val readChannel = when (delegate) {
        is OutgoingContent.NoContent -> ByteReadChannel.Empty
        is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
        is OutgoingContent.WriteChannelContent -> GlobalScope.writer(
            callContext,
            autoFlush = true
        ) {
            // The writer runs under callContext, so cancelling the call cancels it. autoFlush
            // makes each write readable at once.
            delegate.writeTo(this.channel)
        }.channel
        is OutgoingContent.ReadChannelContent -> delegate.readFrom()
    }

    override val contentLength get() = delegate.contentLength
    override val contentType get() = delegate.contentType
    override val status get() = delegate.status

    override fun readFrom(): ByteReadChannel = readChannel.observable(
        callContext = callContext,
        contentLength = contentLength,
        listener = progressListener
    )
}
