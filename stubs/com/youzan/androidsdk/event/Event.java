// Stands in for com.youzan.androidsdk.event.Event (Youzan shop SDK): an event a shop page can raise.
package com.youzan.androidsdk.event;

public abstract class Event {
}
