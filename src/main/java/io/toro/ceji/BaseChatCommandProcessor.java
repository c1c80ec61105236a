/*
 * Template for chat command processors built on Apache Commons CLI. Subclasses add options in
 * attachOptions and handle the parsed line in doProcessInternal. doProcess parses the raw words
 * against getOptions, which calls attachOptions on the shared Options each time it is called.
 */
package io.toro.ceji;

import io.toro.martini.util.ApplicationLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public abstract class BaseChatCommandProcessor implements ChatCommandProcessor
{
    protected final ApplicationLogger logger = new ApplicationLogger(getClass());
    protected final Options options = new Options();
    protected final CommandLineParser commandLineParser = new DefaultParser();
    protected final HelpFormatter helpFormatter = new HelpFormatter();

    protected abstract String doProcessInternal(CommandLine commandLine);

    protected abstract void attachOptions(Options options);

    @Override
    public String getDescription()
    {
        return getClass().getSimpleName();
    }

    @Override
    public final Options getOptions()
    {
        attachOptions(options);
        return options;
    }

    @Override
    public final String doProcess(String[] command)
    {
        try
        {
            CommandLine cli = commandLineParser.parse(getOptions(), command);
            return doProcessInternal(cli);
        }
        catch (ParseException ex)
        {
            logger.debug("Unable to process command: {}, reason:", command, ex);
            return ex.getMessage();
        }
    }

    public String showHelp()
    {
        StringWriter writer = new StringWriter();
        // Prints only the options, wrapped at 74 columns, with 1 space before each option and 3
        // before its description.
        helpFormatter.printOptions(new PrintWriter(writer), 74, getOptions(), 1, 3);
        return writer.toString();
    }
}
