/*
 * Exposes the caller's Spring Security authentication as a Gloop model. getCurrentUser builds a
 * fresh model from the PRINCIPAL Gloop doc and puts the current Authentication into its principal
 * property.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Methods related to the identity of the user or client making the request.
 */
public final class IdentityMethods {

    private static final String PRINCIPAL = "" +
            "principal{\n" +
            "  principal#io.toro.martini.http.Principal{\n" +
            "  }\n" +
            "}";

    @GloopParameter("the user model")
    @GloopComment("Retrieves the user's details from the current context")
    @GloopObjectParameter(PRINCIPAL)
    public static GloopModel getCurrentUser() {
        GloopModel outputModel = GloopObject.fromGloopDoc(PRINCIPAL);
        GloopModel userModel = outputModel.get("principal");

        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // With no authentication in the security context, the principal property is left as the
        // freshly built model created it, and the model is still returned.
        if (authentication != null) {
            userModel.setValue(authentication);
        }
        return outputModel;
    }
}
