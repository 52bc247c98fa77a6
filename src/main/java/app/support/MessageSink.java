/*
 * Single-method sink that receives message strings to write.
 */
package app.support;

interface MessageSink {

    /**
     * Write message.
     */
    void write(String str);
}
