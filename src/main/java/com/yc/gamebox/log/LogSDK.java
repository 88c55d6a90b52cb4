package com.yc.gamebox.log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class LogSDK{
    public String host;
    public int port;

    public static LogSDK sInstance;

    /**
     * Lazily creates one shared instance. init must run before using the overloads that rely on
     * host or port.
     */
    public static LogSDK getInstance() {
        if (sInstance == null) {
            synchronized (LogSDK.class) {
                if (sInstance == null) {
                    sInstance = new LogSDK();
                }
            }
        }
        return sInstance;
    }
    public void init(String ip,int port){
        this.host = ip;
        this.port = port;
    }
    public void send(String message){
        send(this.host,this.port,message);
    }
    public void send(int port,String message){
        send(this.host,port,message);
    }
    /**
     * Each call opens and closes its own UDP socket. Delivery is unconfirmed, and any failure, DNS
     * included, is printed and dropped.
     */
    public void send(String ip ,int port,String message){
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ip);
            socket = new DatagramSocket();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            DatagramPacket sendPacket = new DatagramPacket(message.getBytes(), message.getBytes().length, address, port);
            socket.setBroadcast(true);
            socket.send(sendPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(socket != null) socket.close();
        }
    }

}
