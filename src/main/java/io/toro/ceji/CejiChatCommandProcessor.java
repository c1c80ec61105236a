/*
 * Answers the "ceji" chat command with either its help text or a listing of every connector in a
 * set it shares with its creator. The set is stored by reference, so connectors added to it later
 * show up in the next listing.
 */
package io.toro.ceji;

import io.toro.martini.ipackage.PackageConstant;

import java.util.Set;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;

/**
 * The "ceji" connector: "ceji -l" lists the connectors of the live set, anything else shows help.
 */
public final class CejiChatCommandProcessor extends BaseChatCommandProcessor
{
    /**
     * Held by reference and locked while listing, which only keeps out writers that lock the same
     * set object.
     */
    private final Set<ChatCommandProcessor> processors;

    public CejiChatCommandProcessor(Set<ChatCommandProcessor> processors)
    {
        this.processors = processors;
    }

    @Override
    protected String doProcessInternal(CommandLine commandLine)
    {
        if (!commandLine.hasOption("l"))
        {
            return showHelp();
        }
        StringBuilder list = new StringBuilder();
        // Iterating while holding the set's monitor keeps a Collections.synchronizedSet, or any
        // writer locking on it, from changing the set mid-loop.
        synchronized (processors)
        {
            for (ChatCommandProcessor processor : processors)
            {
                // One line per connector as prefix, " - ", description and a newline; a connector
                // with prefix "test" gives a line starting "test - ".
                list.append(processor.getCommandPrefix()).append(" - ").append(processor.getDescription()).append('\n');
            }
        }
        return list.toString();
    }

    @Override
    protected void attachOptions(Options options)
    {
        options.addOption("l", "list", false, "list the available connectors");
    }

    @Override
    public String getCommandPrefix()
    {
        return "ceji";
    }

    @Override
    public String getPackageName()
    {
        return PackageConstant.CORE_PACKAGE_NAME;
    }
}
