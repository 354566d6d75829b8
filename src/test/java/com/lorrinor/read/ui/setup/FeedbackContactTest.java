package com.lorrinor.read.ui.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The contact a feedback may carry: an e-mail address, a mobile number or a QQ number. */
public class FeedbackContactTest {

    @Test
    public void eachKindOfContactHasItsOwnForm() {
        assertTrue(FeedbackPresenter.isValidEmail("reader@example.com"));
        assertFalse(FeedbackPresenter.isValidEmail("reader@"));
        assertTrue(FeedbackPresenter.isValidPhone("13912345678"));
        assertFalse(FeedbackPresenter.isValidPhone("1391234567"));
        assertTrue(FeedbackPresenter.isValidQq("12345"));
        assertFalse(FeedbackPresenter.isValidQq("01234"));
    }
}
