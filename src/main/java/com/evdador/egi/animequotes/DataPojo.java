/*
 * Holds a name, a first message and a list of messages, and offers getters only. Nothing here sets
 * the fields, so each getter returns null until they are filled.
 */
package com.evdador.egi.animequotes;

import java.util.ArrayList;

/**
 * An entry as the database holds it: today's entry at the root, and each archive series. The
 * database maps its keys onto these fields by name.
 */
public class DataPojo {
    private String name;
    private String msg1;
    private ArrayList<String> messages;

    public String getName() {
        return name;
    }

    public String getMsg1() {
        return msg1;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }
}
