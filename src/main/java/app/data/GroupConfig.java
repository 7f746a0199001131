/*
 * A message type that holds a group's download settings: key, retry limit, file URL, priority and
 * network policy. Each static setter writes a field and sets that field's presence bit in
 * bitField0_. dispatch answers generated-base requests by number, and the static block creates and
 * registers the single default instance. Most getters return the stored value as it is, but
 * priority and network policy fall back to defaults.
 */
package app.data;

import common.ResponseBodyReader;

public final class GroupConfig extends GeneratedBase implements MessageMarker {

	@Override
	public final Object dispatch(int method, GeneratedBase other) {
		// Shifts the code down by one so the checks compare against 0 to 6. For example,
		// dispatch(7) becomes 6 and returns the parser, dispatch(1) becomes 0 and returns byte 1,
		// and an unlisted code such as 2 returns null.
		method += -1;
		if (method != 0) {
			if (method != 2) {
				if (method != 3) {
					if (method != 4) {
						if (method != 5) {
							if (method != 6) {
								return null;
							}
							MessageParser parser = PARSER;
							// Double-checked locking on the volatile PARSER, so concurrent first
							// calls publish only one ParserImpl.
							if (parser == null) {
								synchronized (GroupConfig.class) {
									parser = PARSER;
									if (parser == null) {
										parser = new ParserImpl(DEFAULT_INSTANCE);
										PARSER = parser;
									}
								}
							}
							return parser;
						}
						return DEFAULT_INSTANCE;
					}
					return new GroupConfigBuilder(0);
				}
				return new GroupConfig();
			}
			return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", PriorityVerifier.INSTANCE, ""});
		}
		return (byte) 1;
	}

	public static GroupConfigBuilder newBuilder() {
		return (GroupConfigBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static GroupConfig getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	private String groupKey_ = "";
	
	public GroupConfig() {
		// fileUrl_ has no field initializer, so the constructor sets its empty default.
		this.fileUrl_ = "";
    }

    static {
        GroupConfig config = new GroupConfig();
        DEFAULT_INSTANCE = config;
        registerDefaultInstance(GroupConfig.class, config);
    }

    private NetworkPolicy networkPolicy_;
    /**
     * Presence bits: 1 is the key, 2 the retry limit, 4 the file URL, 8 the priority and 16 the
     * network policy.
     */
    private int bitField0_;
    private int priority_;
    private int retryLimit_;
    private String fileUrl_;
    private static final GroupConfig DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static void setGroupKey(GroupConfig config, String value) {
    	if (value != null) {
    		config.bitField0_ |= 1;
            config.groupKey_ = value;
            return;
        } else {
            // A null value throws NullPointerException and leaves both the field and its bit
            // unchanged.
            throw null;
        }
    }
    
    public static void setRetryLimit(GroupConfig config, int value) {
    	config.bitField0_ |= 2;
    	config.retryLimit_ = value;
    }

    public static void setFileUrl(GroupConfig config, String value) {
    	if (value != null) {
    		config.bitField0_ |= 0x4;
            config.fileUrl_ = value;
            return;
        } else {
            throw null;
        }
    }

    // Stored as the priority number minus one.
    public static void setPriority(GroupConfig config, int priority) {
    	config.priority_ = priority - 1;
        config.bitField0_ |= 0x8;
    }

    public static void setNetworkPolicy(GroupConfig config, NetworkPolicy policy) {
        if (policy != null) {
        	config.networkPolicy_ = policy;
            config.bitField0_ |= 0x10;
        } else {
            throw null;
        }
    }

    @java.lang.Deprecated
    public final boolean hasNetworkPolicy() {
        return (bitField0_ & 16) != 0;
    }

    @java.lang.Deprecated
    public final NetworkPolicy getNetworkPolicy() {
        NetworkPolicy policy = networkPolicy_;
        // An unset policy reads as NetworkPolicy's default instance, so this getter never returns
        // null.
        return policy == null ? NetworkPolicy.getDefaultInstance() : policy;
    }

	@java.lang.Deprecated
    public final int getRetryLimit() {
        return this.retryLimit_;
    }

	public final String getFileUrl() {
        return this.fileUrl_;
    }

	@java.lang.Deprecated
    public final String getGroupKey() {
        return this.groupKey_;
    }

	public final int getPriority() {
        int i = ResponseBodyReader.fromNumber(this.priority_);
        int value;
        // A fromNumber result of 0 is reported as priority 1.
        if (i == 0) {
        	value = 1;
        } else {
            value = i;
        }
        return value;
    }
}
