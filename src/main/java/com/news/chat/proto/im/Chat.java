package com.news.chat.proto.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Chat {
    private Chat() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface UserChatErrorOrBuilder extends
            MessageLiteOrBuilder {

        int getCodeValue();

        ErrorUserChat getCode();

        String getMsg();

        ByteString
        getMsgBytes();

        String getFrom();

        ByteString
        getFromBytes();

        String getTo();

        ByteString
        getToBytes();

        long getReplyID();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class UserChatError extends
            GeneratedMessageLite<UserChatError, UserChatError.Builder> implements
            UserChatErrorOrBuilder {
        private UserChatError() {
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        public int getCodeValue() {
            return code_;
        }

        public ErrorUserChat getCode() {
            ErrorUserChat result = ErrorUserChat.forNumber(code_);
            return result == null ? ErrorUserChat.UNRECOGNIZED : result;
        }

        private void setCodeValue(int value) {
            code_ = value;
        }

        private void setCode(ErrorUserChat value) {
            code_ = value.getNumber();
        }

        private void clearCode() {
            code_ = 0;
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private String msg_ = "";

        public String getMsg() {
            return msg_;
        }

        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }

        private void setMsg(String value) {
            value.getClass(); // throws on null
            msg_ = value;
        }

        private void clearMsg() {
            msg_ = getDefaultInstance().getMsg();
        }

        private void setMsgBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }

        public static final int FROM_FIELD_NUMBER = 3;
        private String from_ = "";

        public String getFrom() {
            return from_;
        }

        public ByteString
        getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void setFrom(String value) {
            value.getClass(); // throws on null
            from_ = value;
        }

        private void clearFrom() {
            from_ = getDefaultInstance().getFrom();
        }

        private void setFromBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 4;
        private String to_ = "";

        public String getTo() {
            return to_;
        }

        public ByteString
        getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void setTo(String value) {
            value.getClass(); // throws on null
            to_ = value;
        }

        private void clearTo() {
            to_ = getDefaultInstance().getTo();
        }

        private void setToBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static final int REPLYID_FIELD_NUMBER = 5;
        private long replyID_;

        public long getReplyID() {
            return replyID_;
        }

        private void setReplyID(long value) {
            replyID_ = value;
        }

        private void clearReplyID() {
            replyID_ = 0L;
        }

        public static UserChatError parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserChatError parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserChatError parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserChatError parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserChatError parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserChatError parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserChatError parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserChatError parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserChatError parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserChatError parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserChatError parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserChatError parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserChatError prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserChatError, Builder> implements
                UserChatErrorOrBuilder {
            // Construct using Chat.UserChatError.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getCodeValue() {
                return instance.getCodeValue();
            }

            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            public ErrorUserChat getCode() {
                return instance.getCode();
            }

            public Builder setCode(ErrorUserChat value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            public String getMsg() {
                return instance.getMsg();
            }

            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }

            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                copyOnWrite();
                instance.setMsgBytes(value);
                return this;
            }

            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString
            getFromBytes() {
                return instance.getFromBytes();
            }

            public Builder setFrom(String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }

            public Builder setFromBytes(ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public String getTo() {
                return instance.getTo();
            }

            public ByteString
            getToBytes() {
                return instance.getToBytes();
            }

            public Builder setTo(String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }

            public Builder setToBytes(ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public long getReplyID() {
                return instance.getReplyID();
            }

            public Builder setReplyID(long value) {
                copyOnWrite();
                instance.setReplyID(value);
                return this;
            }

            public Builder clearReplyID() {
                copyOnWrite();
                instance.clearReplyID();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserChatError();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "code_",
                            "msg_",
                            "from_",
                            "to_",
                            "replyID_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f" +
                                    "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserChatError> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserChatError.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserChatError>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final UserChatError DEFAULT_INSTANCE;

        static {
            UserChatError defaultInstance = new UserChatError();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UserChatError.class, defaultInstance);
        }

        public static UserChatError getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserChatError> PARSER;

        public static com.google.protobuf.Parser<UserChatError> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void resetCode(final UserChatError reference) {
            reference.clearCode();
        }

        public static void assignCode(final UserChatError reference, final ErrorUserChat value) {
            reference.setCode(value);
        }

        public static void assignCodeValue(final UserChatError reference, final int value) {
            reference.setCodeValue(value);
        }

        public static void resetMsg(final UserChatError reference) {
            reference.clearMsg();
        }

        public static void assignMsg(final UserChatError reference, final String value) {
            reference.setMsg(value);
        }

        public static void assignMsgBytes(final UserChatError reference, final ByteString value) {
            reference.setMsgBytes(value);
        }

        public static void resetFrom(final UserChatError reference) {
            reference.clearFrom();
        }

        public static void assignFrom(final UserChatError reference, final String value) {
            reference.setFrom(value);
        }

        public static void assignFromBytes(final UserChatError reference, final ByteString value) {
            reference.setFromBytes(value);
        }

        public static void resetTo(final UserChatError reference) {
            reference.clearTo();
        }

        public static void assignTo(final UserChatError reference, final String value) {
            reference.setTo(value);
        }

        public static void assignToBytes(final UserChatError reference, final ByteString value) {
            reference.setToBytes(value);
        }

        public static void resetReplyId(final UserChatError reference) {
            reference.clearReplyID();
        }

        public static void assignReplyId(final UserChatError reference, final long value) {
            reference.setReplyID(value);
        }
    }


    public interface SyncC2CLvOrBuilder extends
            MessageLiteOrBuilder {
        long getTimestamp();

        long getKey();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class SyncC2CLv extends
            GeneratedMessageLite<
                    SyncC2CLv,
                    SyncC2CLv.Builder> implements
            SyncC2CLvOrBuilder {
        private SyncC2CLv() {
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static final int KEY_FIELD_NUMBER = 2;
        private long key_;

        public long getKey() {
            return key_;
        }

        private void setKey(long value) {

            key_ = value;
        }

        private void clearKey() {

            key_ = 0L;
        }

        public static SyncC2CLv parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CLv parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CLv parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CLv parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CLv parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CLv parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CLv parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CLv parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CLv parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CLv parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CLv parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CLv parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncC2CLv prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncC2CLv, Builder> implements
                SyncC2CLvOrBuilder {
            // Construct using Chat.SyncC2CLv.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public long getKey() {
                return instance.getKey();
            }

            public Builder setKey(long value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncC2CLv();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "key_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000" +
                                    "\u0001\u0002\u0002\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SyncC2CLv> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncC2CLv.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SyncC2CLv>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final SyncC2CLv DEFAULT_INSTANCE;

        static {
            SyncC2CLv defaultInstance = new SyncC2CLv();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    SyncC2CLv.class, defaultInstance);
        }

        public static SyncC2CLv getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SyncC2CLv> PARSER;

        public static com.google.protobuf.Parser<SyncC2CLv> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void resetTimestamp(final SyncC2CLv reference) {
            reference.clearTimestamp();
        }

        public static void assignTimestamp(final SyncC2CLv reference, final long value) {
            reference.setTimestamp(value);
        }

        public static void resetKey(final SyncC2CLv reference) {
            reference.clearKey();
        }

        public static void assignKey(final SyncC2CLv reference, final long value) {
            reference.setKey(value);
        }
    }


    public interface SyncC2CPullOrBuilder extends
            MessageLiteOrBuilder {
        long getTimestamp();

        long getKey();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class SyncC2CPull extends
            GeneratedMessageLite<
                    SyncC2CPull,
                    SyncC2CPull.Builder> implements
            SyncC2CPullOrBuilder {
        private SyncC2CPull() {
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static final int KEY_FIELD_NUMBER = 2;
        private long key_;

        public long getKey() {
            return key_;
        }

        private void setKey(long value) {

            key_ = value;
        }

        private void clearKey() {

            key_ = 0L;
        }

        public static SyncC2CPull parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CPull parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CPull parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CPull parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CPull parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CPull parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CPull parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CPull parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CPull parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CPull parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CPull parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CPull parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncC2CPull prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncC2CPull, Builder> implements
                SyncC2CPullOrBuilder {
            // Construct using Chat.SyncC2CPull.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public long getKey() {
                return instance.getKey();
            }

            public Builder setKey(long value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncC2CPull();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "key_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000" +
                                    "\u0001\u0002\u0002\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SyncC2CPull> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncC2CPull.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SyncC2CPull>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final SyncC2CPull DEFAULT_INSTANCE;

        static {
            SyncC2CPull defaultInstance = new SyncC2CPull();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    SyncC2CPull.class, defaultInstance);
        }

        public static SyncC2CPull getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SyncC2CPull> PARSER;

        public static com.google.protobuf.Parser<SyncC2CPull> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void resetTimestamp(final SyncC2CPull reference) {
            reference.clearTimestamp();
        }

        public static void assignTimestamp(final SyncC2CPull reference, final long value) {
            reference.setTimestamp(value);
        }

        public static void resetKey(final SyncC2CPull reference) {
            reference.clearKey();
        }

        public static void assignKey(final SyncC2CPull reference, final long value) {
            reference.setKey(value);
        }
    }


    public interface SyncC2CPushOrBuilder extends
            MessageLiteOrBuilder {
        long getTimestamp();

        long getKey();

        int getNum();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class SyncC2CPush extends
            GeneratedMessageLite<
                    SyncC2CPush,
                    SyncC2CPush.Builder> implements
            SyncC2CPushOrBuilder {
        private SyncC2CPush() {
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static final int KEY_FIELD_NUMBER = 2;
        private long key_;

        public long getKey() {
            return key_;
        }

        private void setKey(long value) {

            key_ = value;
        }

        private void clearKey() {

            key_ = 0L;
        }

        public static final int NUM_FIELD_NUMBER = 3;
        private int num_;

        public int getNum() {
            return num_;
        }

        private void setNum(int value) {

            num_ = value;
        }

        private void clearNum() {

            num_ = 0;
        }

        public static SyncC2CPush parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CPush parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CPush parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CPush parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CPush parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CPush parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CPush parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CPush parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CPush parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CPush parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CPush parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CPush parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncC2CPush prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncC2CPush, Builder> implements
                SyncC2CPushOrBuilder {
            // Construct using Chat.SyncC2CPush.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public long getKey() {
                return instance.getKey();
            }

            public Builder setKey(long value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            public int getNum() {
                return instance.getNum();
            }

            public Builder setNum(int value) {
                copyOnWrite();
                instance.setNum(value);
                return this;
            }

            public Builder clearNum() {
                copyOnWrite();
                instance.clearNum();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncC2CPush();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "key_",
                            "num_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000" +
                                    "\u0001\u0002\u0002\u0003\u0003\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SyncC2CPush> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncC2CPush.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SyncC2CPush>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final SyncC2CPush DEFAULT_INSTANCE;

        static {
            SyncC2CPush defaultInstance = new SyncC2CPush();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    SyncC2CPush.class, defaultInstance);
        }

        public static SyncC2CPush getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SyncC2CPush> PARSER;

        public static com.google.protobuf.Parser<SyncC2CPush> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void resetTimestamp(final SyncC2CPush reference) {
            reference.clearTimestamp();
        }

        public static void assignTimestamp(final SyncC2CPush reference, final long value) {
            reference.setTimestamp(value);
        }

        public static void resetKey(final SyncC2CPush reference) {
            reference.clearKey();
        }

        public static void assignKey(final SyncC2CPush reference, final long value) {
            reference.setKey(value);
        }

        public static void resetNum(final SyncC2CPush reference) {
            reference.clearNum();
        }

        public static void assignNum(final SyncC2CPush reference, final int value) {
            reference.setNum(value);
        }
    }


    public interface SyncC2CFinOrBuilder extends
            MessageLiteOrBuilder {
        long getTimestamp();

        long getKey();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class SyncC2CFin extends
            GeneratedMessageLite<
                    SyncC2CFin,
                    SyncC2CFin.Builder> implements
            SyncC2CFinOrBuilder {
        private SyncC2CFin() {
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static final int KEY_FIELD_NUMBER = 2;
        private long key_;

        public long getKey() {
            return key_;
        }

        private void setKey(long value) {

            key_ = value;
        }

        private void clearKey() {

            key_ = 0L;
        }

        public static SyncC2CFin parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CFin parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CFin parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CFin parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CFin parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SyncC2CFin parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SyncC2CFin parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CFin parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CFin parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CFin parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SyncC2CFin parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SyncC2CFin parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncC2CFin prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SyncC2CFin, Builder> implements
                SyncC2CFinOrBuilder {
            // Construct using Chat.SyncC2CFin.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public long getKey() {
                return instance.getKey();
            }

            public Builder setKey(long value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SyncC2CFin();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "key_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000" +
                                    "\u0001\u0002\u0002\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SyncC2CFin> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncC2CFin.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SyncC2CFin>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final SyncC2CFin DEFAULT_INSTANCE;

        static {
            SyncC2CFin defaultInstance = new SyncC2CFin();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    SyncC2CFin.class, defaultInstance);
        }

        public static SyncC2CFin getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SyncC2CFin> PARSER;

        public static com.google.protobuf.Parser<SyncC2CFin> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void resetTimestamp(final SyncC2CFin reference) {
            reference.clearTimestamp();
        }

        public static void assignTimestamp(final SyncC2CFin reference, final long value) {
            reference.setTimestamp(value);
        }

        public static void resetKey(final SyncC2CFin reference) {
            reference.clearKey();
        }

        public static void assignKey(final SyncC2CFin reference, final long value) {
            reference.setKey(value);
        }
    }


    public interface UserChatOrBuilder extends
            MessageLiteOrBuilder {

        long getID();

        long getTimestamp();

        String getFrom();

        ByteString
        getFromBytes();

        String getTo();

        ByteString
        getToBytes();

        boolean hasBodyText();

        Resource.ResourceText getBodyText();

        boolean hasBodyImage();

        Resource.ResourceImage getBodyImage();

        boolean hasBodyFile();

        Resource.ResourceFile getBodyFile();

        boolean hasBodyAudio();

        Resource.ResourceAudio getBodyAudio();

        boolean hasBodyVideo();

        Resource.ResourceVideo getBodyVideo();

        boolean hasBodyRtcCall();

        Resource.ResourceRtcCall getBodyRtcCall();

        boolean hasBodyRtcCancel();

        Resource.ResourceRtcCancel getBodyRtcCancel();

        UserChat.BodyCase getBodyCase();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class UserChat extends
            GeneratedMessageLite<
                    UserChat,
                    UserChat.Builder> implements
            UserChatOrBuilder {
        private UserChat() {
        }

        private int bodyCase_ = 0;
        private Object body_;

        public enum BodyCase {
            BODYTEXT(5),
            BODYIMAGE(6),
            BODYFILE(7),
            BODYAUDIO(8),
            BODYVIDEO(9),
            BODYRTCCALL(10),
            BODYRTCCANCEL(11),
            BODY_NOT_SET(0);
            private final int value;

            private BodyCase(int value) {
                this.value = value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static BodyCase valueOf(int value) {
                return forNumber(value);
            }

            public static BodyCase forNumber(int value) {
                switch (value) {
                    case 5:
                        return BODYTEXT;
                    case 6:
                        return BODYIMAGE;
                    case 7:
                        return BODYFILE;
                    case 8:
                        return BODYAUDIO;
                    case 9:
                        return BODYVIDEO;
                    case 10:
                        return BODYRTCCALL;
                    case 11:
                        return BODYRTCCANCEL;
                    case 0:
                        return BODY_NOT_SET;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        public BodyCase
        getBodyCase() {
            return BodyCase.forNumber(
                    bodyCase_);
        }

        private void clearBody() {
            bodyCase_ = 0;
            body_ = null;
        }

        public static final int ID_FIELD_NUMBER = 1;
        private long iD_;

        public long getID() {
            return iD_;
        }

        private void setID(long value) {
            iD_ = value;
        }

        private void clearID() {
            iD_ = 0L;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private long timestamp_;

        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {
            timestamp_ = value;
        }

        private void clearTimestamp() {
            timestamp_ = 0L;
        }

        public static final int FROM_FIELD_NUMBER = 3;
        private String from_ = "";

        public String getFrom() {
            return from_;
        }

        public ByteString
        getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void setFrom(String value) {
            value.getClass(); // throws on null
            from_ = value;
        }

        private void clearFrom() {
            from_ = getDefaultInstance().getFrom();
        }

        private void setFromBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 4;
        private String to_ = "";

        public String getTo() {
            return to_;
        }

        public ByteString
        getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void setTo(String value) {
            value.getClass(); // throws on null
            to_ = value;
        }

        private void clearTo() {
            to_ = getDefaultInstance().getTo();
        }

        private void setToBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static final int BODYTEXT_FIELD_NUMBER = 5;

        public boolean hasBodyText() {
            return bodyCase_ == 5;
        }

        public Resource.ResourceText getBodyText() {
            if (bodyCase_ == 5) {
                return (Resource.ResourceText) body_;
            }
            return Resource.ResourceText.getDefaultInstance();
        }

        private void setBodyText(Resource.ResourceText value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 5;
        }

        private void mergeBodyText(Resource.ResourceText value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 5 && body_ != Resource.ResourceText.getDefaultInstance()) {
                body_ = Resource.ResourceText.newBuilder((Resource.ResourceText) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 5;
        }

        private void clearBodyText() {
            if (bodyCase_ == 5) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static final int BODYIMAGE_FIELD_NUMBER = 6;

        public boolean hasBodyImage() {
            return bodyCase_ == 6;
        }

        public Resource.ResourceImage getBodyImage() {
            if (bodyCase_ == 6) {
                return (Resource.ResourceImage) body_;
            }
            return Resource.ResourceImage.getDefaultInstance();
        }

        private void setBodyImage(Resource.ResourceImage value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 6;
        }

        private void mergeBodyImage(Resource.ResourceImage value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 6 && body_ != Resource.ResourceImage.getDefaultInstance()) {
                body_ = Resource.ResourceImage.newBuilder((Resource.ResourceImage) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 6;
        }

        private void clearBodyImage() {
            if (bodyCase_ == 6) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static final int BODYFILE_FIELD_NUMBER = 7;

        public boolean hasBodyFile() {
            return bodyCase_ == 7;
        }

        public Resource.ResourceFile getBodyFile() {
            if (bodyCase_ == 7) {
                return (Resource.ResourceFile) body_;
            }
            return Resource.ResourceFile.getDefaultInstance();
        }

        private void setBodyFile(Resource.ResourceFile value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 7;
        }

        private void mergeBodyFile(Resource.ResourceFile value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 7 && body_ != Resource.ResourceFile.getDefaultInstance()) {
                body_ = Resource.ResourceFile.newBuilder((Resource.ResourceFile) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 7;
        }

        private void clearBodyFile() {
            if (bodyCase_ == 7) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static final int BODYAUDIO_FIELD_NUMBER = 8;

        public boolean hasBodyAudio() {
            return bodyCase_ == 8;
        }

        public Resource.ResourceAudio getBodyAudio() {
            if (bodyCase_ == 8) {
                return (Resource.ResourceAudio) body_;
            }
            return Resource.ResourceAudio.getDefaultInstance();
        }

        private void setBodyAudio(Resource.ResourceAudio value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 8;
        }

        private void mergeBodyAudio(Resource.ResourceAudio value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 8 && body_ != Resource.ResourceAudio.getDefaultInstance()) {
                body_ = Resource.ResourceAudio.newBuilder((Resource.ResourceAudio) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 8;
        }

        private void clearBodyAudio() {
            if (bodyCase_ == 8) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static final int BODYVIDEO_FIELD_NUMBER = 9;

        public boolean hasBodyVideo() {
            return bodyCase_ == 9;
        }

        public Resource.ResourceVideo getBodyVideo() {
            if (bodyCase_ == 9) {
                return (Resource.ResourceVideo) body_;
            }
            return Resource.ResourceVideo.getDefaultInstance();
        }

        private void setBodyVideo(Resource.ResourceVideo value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 9;
        }

        private void mergeBodyVideo(Resource.ResourceVideo value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 9 && body_ != Resource.ResourceVideo.getDefaultInstance()) {
                body_ = Resource.ResourceVideo.newBuilder((Resource.ResourceVideo) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 9;
        }

        private void clearBodyVideo() {
            if (bodyCase_ == 9) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static final int BODYRTCCALL_FIELD_NUMBER = 10;

        public boolean hasBodyRtcCall() {
            return bodyCase_ == 10;
        }

        public Resource.ResourceRtcCall getBodyRtcCall() {
            if (bodyCase_ == 10) {
                return (Resource.ResourceRtcCall) body_;
            }
            return Resource.ResourceRtcCall.getDefaultInstance();
        }

        private void setBodyRtcCall(Resource.ResourceRtcCall value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 10;
        }

        private void mergeBodyRtcCall(Resource.ResourceRtcCall value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 10 && body_ != Resource.ResourceRtcCall.getDefaultInstance()) {
                body_ = Resource.ResourceRtcCall.newBuilder((Resource.ResourceRtcCall) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 10;
        }

        private void clearBodyRtcCall() {
            if (bodyCase_ == 10) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static final int BODYRTCCANCEL_FIELD_NUMBER = 11;

        public boolean hasBodyRtcCancel() {
            return bodyCase_ == 11;
        }

        public Resource.ResourceRtcCancel getBodyRtcCancel() {
            if (bodyCase_ == 11) {
                return (Resource.ResourceRtcCancel) body_;
            }
            return Resource.ResourceRtcCancel.getDefaultInstance();
        }

        private void setBodyRtcCancel(Resource.ResourceRtcCancel value) {
            value.getClass(); // throws on null
            body_ = value;
            bodyCase_ = 11;
        }

        private void mergeBodyRtcCancel(Resource.ResourceRtcCancel value) {
            value.getClass(); // throws on null
            if (bodyCase_ == 11 && body_ != Resource.ResourceRtcCancel.getDefaultInstance()) {
                body_ = Resource.ResourceRtcCancel.newBuilder((Resource.ResourceRtcCancel) body_)
                        .mergeFrom(value).buildPartial();
            } else {
                body_ = value;
            }
            bodyCase_ = 11;
        }

        private void clearBodyRtcCancel() {
            if (bodyCase_ == 11) {
                bodyCase_ = 0;
                body_ = null;
            }
        }

        public static UserChat parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserChat parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserChat parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserChat parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserChat parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserChat parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserChat parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserChat parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserChat parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserChat parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserChat parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserChat parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserChat prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserChat, Builder> implements
                UserChatOrBuilder {
            // Construct using Chat.UserChat.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getID() {
                return instance.getID();
            }

            public Builder setID(long value) {
                copyOnWrite();
                instance.setID(value);
                return this;
            }

            public Builder clearID() {
                copyOnWrite();
                instance.clearID();
                return this;
            }

            public BodyCase
            getBodyCase() {
                return instance.getBodyCase();
            }

            public Builder clearBody() {
                copyOnWrite();
                instance.clearBody();
                return this;
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString
            getFromBytes() {
                return instance.getFromBytes();
            }

            public Builder setFrom(String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }

            public Builder setFromBytes(ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public String getTo() {
                return instance.getTo();
            }

            public ByteString
            getToBytes() {
                return instance.getToBytes();
            }

            public Builder setTo(String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }

            public Builder setToBytes(ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public boolean hasBodyText() {
                return instance.hasBodyText();
            }

            public Resource.ResourceText getBodyText() {
                return instance.getBodyText();
            }

            public Builder setBodyText(Resource.ResourceText value) {
                copyOnWrite();
                instance.setBodyText(value);
                return this;
            }

            public Builder setBodyText(Resource.ResourceText.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyText(builderForValue.build());
                return this;
            }

            public Builder mergeBodyText(Resource.ResourceText value) {
                copyOnWrite();
                instance.mergeBodyText(value);
                return this;
            }

            public Builder clearBodyText() {
                copyOnWrite();
                instance.clearBodyText();
                return this;
            }

            public boolean hasBodyImage() {
                return instance.hasBodyImage();
            }

            public Resource.ResourceImage getBodyImage() {
                return instance.getBodyImage();
            }

            public Builder setBodyImage(Resource.ResourceImage value) {
                copyOnWrite();
                instance.setBodyImage(value);
                return this;
            }

            public Builder setBodyImage(Resource.ResourceImage.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyImage(builderForValue.build());
                return this;
            }

            public Builder mergeBodyImage(Resource.ResourceImage value) {
                copyOnWrite();
                instance.mergeBodyImage(value);
                return this;
            }

            public Builder clearBodyImage() {
                copyOnWrite();
                instance.clearBodyImage();
                return this;
            }

            public boolean hasBodyFile() {
                return instance.hasBodyFile();
            }

            public Resource.ResourceFile getBodyFile() {
                return instance.getBodyFile();
            }

            public Builder setBodyFile(Resource.ResourceFile value) {
                copyOnWrite();
                instance.setBodyFile(value);
                return this;
            }

            public Builder setBodyFile(Resource.ResourceFile.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyFile(builderForValue.build());
                return this;
            }

            public Builder mergeBodyFile(Resource.ResourceFile value) {
                copyOnWrite();
                instance.mergeBodyFile(value);
                return this;
            }

            public Builder clearBodyFile() {
                copyOnWrite();
                instance.clearBodyFile();
                return this;
            }

            public boolean hasBodyAudio() {
                return instance.hasBodyAudio();
            }

            public Resource.ResourceAudio getBodyAudio() {
                return instance.getBodyAudio();
            }

            public Builder setBodyAudio(Resource.ResourceAudio value) {
                copyOnWrite();
                instance.setBodyAudio(value);
                return this;
            }

            public Builder setBodyAudio(Resource.ResourceAudio.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyAudio(builderForValue.build());
                return this;
            }

            public Builder mergeBodyAudio(Resource.ResourceAudio value) {
                copyOnWrite();
                instance.mergeBodyAudio(value);
                return this;
            }

            public Builder clearBodyAudio() {
                copyOnWrite();
                instance.clearBodyAudio();
                return this;
            }

            public boolean hasBodyVideo() {
                return instance.hasBodyVideo();
            }

            public Resource.ResourceVideo getBodyVideo() {
                return instance.getBodyVideo();
            }

            public Builder setBodyVideo(Resource.ResourceVideo value) {
                copyOnWrite();
                instance.setBodyVideo(value);
                return this;
            }

            public Builder setBodyVideo(Resource.ResourceVideo.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyVideo(builderForValue.build());
                return this;
            }

            public Builder mergeBodyVideo(Resource.ResourceVideo value) {
                copyOnWrite();
                instance.mergeBodyVideo(value);
                return this;
            }

            public Builder clearBodyVideo() {
                copyOnWrite();
                instance.clearBodyVideo();
                return this;
            }

            public boolean hasBodyRtcCall() {
                return instance.hasBodyRtcCall();
            }

            public Resource.ResourceRtcCall getBodyRtcCall() {
                return instance.getBodyRtcCall();
            }

            public Builder setBodyRtcCall(Resource.ResourceRtcCall value) {
                copyOnWrite();
                instance.setBodyRtcCall(value);
                return this;
            }

            public Builder setBodyRtcCall(Resource.ResourceRtcCall.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyRtcCall(builderForValue.build());
                return this;
            }

            public Builder mergeBodyRtcCall(Resource.ResourceRtcCall value) {
                copyOnWrite();
                instance.mergeBodyRtcCall(value);
                return this;
            }

            public Builder clearBodyRtcCall() {
                copyOnWrite();
                instance.clearBodyRtcCall();
                return this;
            }

            public boolean hasBodyRtcCancel() {
                return instance.hasBodyRtcCancel();
            }

            public Resource.ResourceRtcCancel getBodyRtcCancel() {
                return instance.getBodyRtcCancel();
            }

            public Builder setBodyRtcCancel(Resource.ResourceRtcCancel value) {
                copyOnWrite();
                instance.setBodyRtcCancel(value);
                return this;
            }

            public Builder setBodyRtcCancel(Resource.ResourceRtcCancel.Builder builderForValue) {
                copyOnWrite();
                instance.setBodyRtcCancel(builderForValue.build());
                return this;
            }

            public Builder mergeBodyRtcCancel(Resource.ResourceRtcCancel value) {
                copyOnWrite();
                instance.mergeBodyRtcCancel(value);
                return this;
            }

            public Builder clearBodyRtcCancel() {
                copyOnWrite();
                instance.clearBodyRtcCancel();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserChat();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "body_",
                            "bodyCase_",
                            "iD_",
                            "timestamp_",
                            "from_",
                            "to_",
                            Resource.ResourceText.class,
                            Resource.ResourceImage.class,
                            Resource.ResourceFile.class,
                            Resource.ResourceAudio.class,
                            Resource.ResourceVideo.class,
                            Resource.ResourceRtcCall.class,
                            Resource.ResourceRtcCancel.class,
                    };
                    String info =
                            "\u0000\u000b\u0001\u0000\u0001\u000b\u000b\u0000\u0000\u0000" +
                                    "\u0001\u0003\u0002\u0002\u0003\u0208\u0004\u0208\u0005<\u0000" +
                                    "\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000\n<\u0000\u000b" +
                                    "<\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserChat> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserChat.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserChat>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final UserChat DEFAULT_INSTANCE;

        static {
            UserChat defaultInstance = new UserChat();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UserChat.class, defaultInstance);
        }

        public static UserChat getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserChat> PARSER;

        public static com.google.protobuf.Parser<UserChat> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void resetId(final UserChat reference) {
            reference.clearID();
        }

        public static void assignId(final UserChat reference, final long value) {
            reference.setID(value);
        }

        public static void resetTimestamp(final UserChat reference) {
            reference.clearTimestamp();
        }

        public static void assignTimestamp(final UserChat reference, final long value) {
            reference.setTimestamp(value);
        }

        public static void resetFrom(final UserChat reference) {
            reference.clearFrom();
        }

        public static void assignFrom(final UserChat reference, final String value) {
            reference.setFrom(value);
        }

        public static void assignFromBytes(final UserChat reference, final ByteString value) {
            reference.setFromBytes(value);
        }

        public static void resetTo(final UserChat reference) {
            reference.clearTo();
        }

        public static void assignTo(final UserChat reference, final String value) {
            reference.setTo(value);
        }

        public static void assignToBytes(final UserChat reference, final ByteString value) {
            reference.setToBytes(value);
        }

        public static void resetBody(final UserChat reference) {
            reference.clearBody();
        }

        public static void resetBodyText(final UserChat reference) {
            reference.clearBodyText();
        }

        public static void assignBodyText(final UserChat reference, final Resource.ResourceText value) {
            reference.setBodyText(value);
        }

        public static void combineBodyText(final UserChat reference, final Resource.ResourceText value) {
            reference.mergeBodyText(value);
        }

        public static void resetBodyImage(final UserChat reference) {
            reference.clearBodyImage();
        }

        public static void assignBodyImage(final UserChat reference, final Resource.ResourceImage value) {
            reference.setBodyImage(value);
        }

        public static void combineBodyImage(final UserChat reference, final Resource.ResourceImage value) {
            reference.mergeBodyImage(value);
        }

        public static void resetBodyFile(final UserChat reference) {
            reference.clearBodyFile();
        }

        public static void assignBodyFile(final UserChat reference, final Resource.ResourceFile value) {
            reference.setBodyFile(value);
        }

        public static void combineBodyFile(final UserChat reference, final Resource.ResourceFile value) {
            reference.mergeBodyFile(value);
        }

        public static void resetBodyAudio(final UserChat reference) {
            reference.clearBodyAudio();
        }

        public static void assignBodyAudio(final UserChat reference, final Resource.ResourceAudio value) {
            reference.setBodyAudio(value);
        }

        public static void combineBodyAudio(final UserChat reference, final Resource.ResourceAudio value) {
            reference.mergeBodyAudio(value);
        }

        public static void resetBodyVideo(final UserChat reference) {
            reference.clearBodyVideo();
        }

        public static void assignBodyVideo(final UserChat reference, final Resource.ResourceVideo value) {
            reference.setBodyVideo(value);
        }

        public static void combineBodyVideo(final UserChat reference, final Resource.ResourceVideo value) {
            reference.mergeBodyVideo(value);
        }

        public static void resetBodyRtcCall(final UserChat reference) {
            reference.clearBodyRtcCall();
        }

        public static void assignBodyRtcCall(final UserChat reference, final Resource.ResourceRtcCall value) {
            reference.setBodyRtcCall(value);
        }

        public static void combineBodyRtcCall(final UserChat reference, final Resource.ResourceRtcCall value) {
            reference.mergeBodyRtcCall(value);
        }

        public static void resetBodyRtcCancel(final UserChat reference) {
            reference.clearBodyRtcCancel();
        }

        public static void assignBodyRtcCancel(final UserChat reference, final Resource.ResourceRtcCancel value) {
            reference.setBodyRtcCancel(value);
        }

        public static void combineBodyRtcCancel(final UserChat reference, final Resource.ResourceRtcCancel value) {
            reference.mergeBodyRtcCancel(value);
        }
    }

    public enum ErrorUserChat
            implements com.google.protobuf.Internal.EnumLite {
        ErrorUserChatUnknown(0),
        ErrorUserChatNotFriend(1),
        UNRECOGNIZED(-1),
        ;

        public static final int ErrorUserChatUnknown_VALUE = 0;
        public static final int ErrorUserChatNotFriend_VALUE = 1;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ErrorUserChat valueOf(int value) {
            return forNumber(value);
        }

        public static ErrorUserChat forNumber(int value) {
            switch (value) {
                case 0:
                    return ErrorUserChatUnknown;
                case 1:
                    return ErrorUserChatNotFriend;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ErrorUserChat>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                ErrorUserChat> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ErrorUserChat>() {
                    @Override
                    public ErrorUserChat findValueByNumber(int number) {
                        return ErrorUserChat.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ErrorUserChatVerifier.INSTANCE;
        }

        public static final class ErrorUserChatVerifier
                implements com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new ErrorUserChatVerifier();

            private ErrorUserChatVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return ErrorUserChat.forNumber(number) != null;
            }
        }

        private final int value;

        private ErrorUserChat(int value) {
            this.value = value;
        }
    }
}
