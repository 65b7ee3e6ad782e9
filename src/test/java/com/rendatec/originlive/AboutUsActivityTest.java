/*
 * Walks the about screen. It checks the version text, opens the terms and contact screens from the
 * intents the screen actually starts, and checks that each back control finishes its own screen.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** About: the version, the terms of service and the contact page, each with its back control. */
public class AboutUsActivityTest extends AppTestCase {

    @Test
    public void aboutShowsTheVersionAndOpensTermsAndContact() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.0", about.versionView.getText().toString());
        about.userAgreementView.performClick();
        // started waits for the intent and consumes it, so the next screen is built from exactly
        // what the about screen sent.
        Intent terms = started(about, UserAgreementActivity.class.getName());
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, terms).setup().get();
        agreement.backView.performClick();
        assertTrue(agreement.isFinishing());
        about.contactUsView.performClick();
        Intent contact = started(about, ContactUsActivity.class.getName());
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        contactUs.backView.performClick();
        assertTrue(contactUs.isFinishing());
        // The about screen's own back control is tried last, after both sub-screens have been
        // closed.
        about.backView.performClick();
        assertTrue(about.isFinishing());
    }
}
