/*
 * Contract of a Ceji connector: it claims commands by prefix, belongs to a package, and turns a
 * command's words into a text reply.
 */
package io.toro.ceji;

import org.apache.commons.cli.Options;

/**
 * A Ceji connector: runs the chat commands that start with its prefix, in its package.
 */
public interface ChatCommandProcessor
{
    String getCommandPrefix();

    String getPackageName();

    String getDescription();

    Options getOptions();

    String doProcess(String[] command);
}
