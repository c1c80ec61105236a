/*
 * Echoes the free arguments of a "test" chat command back behind "test: ", and declares no options
 * of its own.
 */
package io.toro.ceji;

import io.toro.martini.ipackage.PackageConstant;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;

/**
 * The "test" connector: answers with the words it is sent, to check that Ceji is listening.
 */
public final class TestChatCommandProcessor extends BaseChatCommandProcessor
{
    @Override
    protected String doProcessInternal(CommandLine commandLine)
    {
        // getArgList holds the words left after option parsing, so "test hello world" replies
        // "test: hello world".
        return "test: " + String.join(" ", commandLine.getArgList());
    }

    @Override
    protected void attachOptions(Options options)
    {
    }

    @Override
    public String getCommandPrefix()
    {
        return "test";
    }

    @Override
    public String getPackageName()
    {
        return PackageConstant.CORE_PACKAGE_NAME;
    }
}
