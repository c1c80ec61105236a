/*
 * Routes incoming chat messages to registered command processors by their first word and sends
 * each text reply back through the chat. Processors live in one static, insertion-ordered set
 * shared by every instance. The ceji processor is rebuilt from that set and re-added last after
 * each registration or removal. processMessage binds the chosen processor's loaded Martini package
 * to the current thread while it runs, then delivers the reply through a retry wrapper.
 */
package io.toro.ceji;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;

import io.toro.martini.GroovyMethods;
import io.toro.martini.context.BeanSupplier;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.ipackage.PackageFunction;
import io.toro.martini.util.ApplicationLogger;
import io.toro.martini.util.Predicates2;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.packet.Message;

public final class ChatCommandDispatcher
{
    private static final ApplicationLogger logger = new ApplicationLogger(ChatCommandDispatcher.class);

    private static final Set<ChatCommandProcessor> CHAT_PROCESSORS =
            Collections.synchronizedSet(new LinkedHashSet<>());

    /**
     * Holds the current ceji processor so reinitializeCeji can remove the old instance before
     * adding a new one.
     */
    private static final AtomicReference<CejiChatCommandProcessor> ceji = new AtomicReference<>();

    private static final Supplier<MartiniPackageProvider> packageRepository;

    /**
     * Runs once at class load: the test processor is added before ceji is first built, so ceji is
     * built from a set that already holds it.
     */
    static
    {
        CHAT_PROCESSORS.add(new TestChatCommandProcessor());
        packageRepository = BeanSupplier.memoized(MartiniPackageProvider.class);
        reinitializeCeji();
    }

    @VisibleForTesting
    static Set<ChatCommandProcessor> getChatProcessors()
    {
        return ImmutableSet.copyOf(CHAT_PROCESSORS);
    }

    private static void sendMessage(Chat chat, String message)
    {
        Predicate<String> sender = input -> {
            try
            {
                chat.sendMessage(input);
                return true;
            }
            catch (SmackException.NotConnectedException ex)
            {
                logger.errorIfEnabled("Unable to send chat message: '{}'. Reason '{}'", input, ex);
                return false;
            }
        };

        // 5 seconds becomes 5000 ms for the retry wrapper; a NotConnectedException makes an
        // attempt return false instead of throwing.
        sender = Predicates2.retry(sender, TimeUnit.SECONDS.toMillis(5));
        sender.test(message);
    }

    /**
     * Exact, case-sensitive prefix match; the first hit in insertion order wins.
     */
    private static Optional<ChatCommandProcessor> findProcessor(String commandPrefix)
    {
        for (ChatCommandProcessor processor : CHAT_PROCESSORS)
        {
            if (processor.getCommandPrefix().equals(commandPrefix))
            {
                return Optional.of(processor);
            }
        }
        return Optional.absent();
    }

    /**
     * A null processor is ignored, but a null or empty prefix fails with IllegalArgumentException.
     * A processor already using the same prefix is removed first, so registering twice replaces
     * it.
     */
    public static void register(ChatCommandProcessor newProcessor)
    {
        if (newProcessor == null)
        {
            return;
        }
        Preconditions.checkArgument(!Strings.isNullOrEmpty(newProcessor.getCommandPrefix()),
            "Chat processor prefix can't be empty");
        deregister(newProcessor);
        CHAT_PROCESSORS.add(newProcessor);
        reinitializeCeji();
    }

    static void deregister(ChatCommandProcessor processor)
    {
        if (processor == null)
        {
            return;
        }

        deregister(processor.getCommandPrefix());
    }

    static void deregister(String prefix)
    {
        Optional<ChatCommandProcessor> processor = ChatCommandDispatcher.findProcessor(prefix);
        if (processor.isPresent())
        {
            logger.debugIfEnabled("Removing chat processor '{}'", prefix);
            CHAT_PROCESSORS.remove(processor.get());
        }
        // Ceji is rebuilt even when nothing was removed.
        reinitializeCeji();
    }

    private static void reinitializeCeji()
    {
        CejiChatCommandProcessor ref = ceji.get();
        if (ref != null)
        {
            CHAT_PROCESSORS.remove(ref);
        }
        ref = new CejiChatCommandProcessor(CHAT_PROCESSORS);
        CHAT_PROCESSORS.add(ref);
        ceji.set(ref);
    }

    public void processMessage(Chat chat, Message message)
    {
        final String body = message.getBody();
        // Splits on single spaces: "jira -l x" gives prefix "jira" and arguments ["-l", "x"]. A
        // body of only spaces gives an empty array.
        final String[] args = body.split(" ");

        if (args.length == 0)
        {
            return;
        }

        final String[] argsWithoutPrefix = Arrays.copyOfRange(args, 1, args.length);
        // "all" sends the remaining arguments to every processor, ceji included. No package is
        // bound here. Each reply is joined as prefix, colon, line break, response, line break.
        if (args[0].equals("all"))
        {
            StringBuilder reply = new StringBuilder(128);
            for (ChatCommandProcessor processor : CHAT_PROCESSORS)
            {
                String response = processor.doProcess(argsWithoutPrefix);
                reply.append(processor.getCommandPrefix()).append(":").append(System.lineSeparator()).append(response)
                    .append(System.lineSeparator());
            }
            sendMessage(chat, reply.toString());
            return;
        }

        Optional<ChatCommandProcessor> processor = findProcessor(args[0]);
        if (!processor.isPresent())
        {
            sendMessage(chat,
                "Sorry there was no connector for \"" + args[0] + "\"\nUse \"ceji -l\" for list of available connectors");
            return;
        }

        // Set the processor's package on the current thread before processing
        MartiniPackage currentPackage = packageRepository.get().getPackage(processor.get().getPackageName())
            .filter(PackageFunction.loadedStatePredicate())
            .orElse(null);
        // A missing or unloaded package only logs a warning; the processor still runs without a
        // thread package.
        if (currentPackage == null)
        {
            logger.warn("Martini Package '{}' not loaded. Not setting ThreadLocal package", processor.get().getPackageName());
        }

        if (currentPackage != null)
        {
            GroovyMethods.MartiniPackageSetter.setPackage(currentPackage);
        }

        String response;
        // The finally clears the thread package even when doProcess throws, and a thrown exception
        // skips the reply.
        try
        {
            response = processor.get().doProcess(argsWithoutPrefix);
        }
        finally
        {
            if (currentPackage != null)
            {
                GroovyMethods.MartiniPackageSetter.removePackage();
            }
        }
        sendMessage(chat, response);
    }
}
