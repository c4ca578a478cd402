package com.belnerel.playeriptvsolutions.Models;

/**
 * The body of APIInterface.readNotification; nothing in the app fills or sends one.
 */
public class ReadNotificationRequest {
}
