/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.evvalio.dns.changer.ping.utils.event;

public class GetServiceInfo {}
