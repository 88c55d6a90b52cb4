package com.yc.gamebox.log;

public class Config {
    /**
     * Base64 public key, split across literals only to keep lines short.
     */
    public static final String DEFAULT_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDp1+fIPD7J9jkSS7nGmhrR0gZKzj6FOIScoBtwTvhyW0YLT9qU" +
                    "ChD1iX9onQfAn8hbCk8YhlhqT91VJKuXgpqeuSh+qvVAYShajMIRLly5OGuPmyp40QW4T7MyE3DR8fTx3L9oYuj1" +
                    "5G6Hecy8miB3N3vzQUqbeP/x9pkUD7kOzQIDAQAB"
            ;
}
