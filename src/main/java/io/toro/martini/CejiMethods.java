/*
 * Builds chat replies from lines picked by a random-line supplier over text files in the
 * application home's conf/ceji directory, one file per response type. Also lets scripts register
 * chat connectors with the dispatcher.
 */
package io.toro.martini;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import io.toro.ceji.ChatCommandDispatcher;
import io.toro.ceji.ChatCommandProcessor;
import io.toro.gloop.annotation.GloopHide;
import io.toro.martini.common.FileContentRandomLineSupplier;
import io.toro.martini.util.ApplicationUtils;

import java.io.File;
import java.nio.file.Paths;

public final class CejiMethods
{
    private static final File RESPONSES_DIR =
        Paths.get(ApplicationUtils.getHome(), "conf", "ceji").toFile();

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private CejiMethods()
    {
        throw new AssertionError("Intentionally unimplemented");
    }

    public static String cejiSuccessResponse(String success)
    {
        String response = Type.SUCCESS.getRandomMessage();
        // For a picked line L and success text "3 rows", the reply is L, a line break, then "3
        // rows".
        return String.format("%s\n%s", response, success);
    }

    public static String cejiFailureResponse(String failure)
    {
        String response = Type.FAILURE.getRandomMessage();
        return String.format("%s\n%s", response, failure);
    }

    public static String cejiWaitingResponse()
    {
        return Type.WAIT.getRandomMessage();
    }

    public static String cejiConfirmationResponse()
    {
        return Type.CONFIRM.getRandomMessage();
    }

    @GloopHide
    public static void addCejiConnector(String name, ChatCommandProcessor processor)
    {
        // A null processor fails here with NullPointerException, whereas the dispatcher's register
        // would silently ignore it.
        Preconditions.checkNotNull(processor, "Can't register null chat processor");
        ChatCommandDispatcher.register(processor);
    }

    enum Type
    {
        SUCCESS("success-responses.txt"),
        FAILURE("failure-responses.txt"),
        WAIT("wait-responses.txt"),
        CONFIRM("confirmation-responses.txt");

        private final Supplier<String> messageSupplier;

        /**
         * Each constant's supplier is built once, when Type is first used, from its file in
         * RESPONSES_DIR.
         */
        Type(String fileName)
        {
            File src = new File(RESPONSES_DIR, fileName);
            this.messageSupplier = new FileContentRandomLineSupplier(src);
        }

        String getRandomMessage()
        {
            return messageSupplier.get();
        }
    }
}
