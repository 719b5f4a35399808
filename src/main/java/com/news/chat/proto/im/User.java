package com.news.chat.proto.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class User {
    private User() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface UserFollowOrBuilder extends
            MessageLiteOrBuilder {

        long getTimestamp();

        String getFrom();

        ByteString getFromBytes();

        String getTo();

        ByteString getToBytes();

        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    public interface UserFriendOrBuilder extends
            MessageLiteOrBuilder {

        long getTimestamp();

        String getFrom();

        ByteString getFromBytes();

        String getTo();

        ByteString getToBytes();

        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    public interface UserLikeOrBuilder extends
            MessageLiteOrBuilder {

        long getTimestamp();

        String getFrom();

        ByteString getFromBytes();

        String getTo();

        ByteString getToBytes();

        long getLikeNum();

        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    public interface UserUnFollowOrBuilder extends
            MessageLiteOrBuilder {

        long getTimestamp();

        String getFrom();

        ByteString getFromBytes();

        String getTo();

        ByteString getToBytes();

        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    public interface UserUnLikeOrBuilder extends
            MessageLiteOrBuilder {

        long getTimestamp();

        String getFrom();

        ByteString getFromBytes();

        String getTo();

        ByteString getToBytes();

        long getLikeNum();

        MessageLite getDefaultInstanceForType();

        boolean isInitialized();
    }

    public static final class UserFriend extends
            GeneratedMessageLite<UserFriend, UserFriend.Builder> implements
            UserFriendOrBuilder {

        private UserFriend() {
            from_ = "";
            to_ = "";
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        public static final int FROM_FIELD_NUMBER = 2;
        private String from_;

        @Override
        public String getFrom() {
            return from_;
        }

        @Override
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void clearFrom() {

            from_ = getDefaultInstance().getFrom();
        }

        private void setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            from_ = value;
        }

        private void setFromBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 3;
        private String to_;

        @Override
        public String getTo() {
            return to_;
        }

        @Override
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void clearTo() {

            to_ = getDefaultInstance().getTo();
        }

        private void setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            to_ = value;
        }

        private void setToBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static User.UserFriend parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserFriend parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserFriend parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserFriend parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserFriend parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserFriend parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserFriend parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserFriend parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserFriend parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserFriend parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserFriend parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static User.UserFriend parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(User.UserFriend prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<User.UserFriend, Builder> implements
                UserFriendOrBuilder {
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

            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString getFromBytes() {
                return instance.getFromBytes();
            }

            public Builder setFrom(String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public Builder setFromBytes(ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }

            public String getTo() {
                return instance.getTo();
            }

            public ByteString getToBytes() {
                return instance.getToBytes();
            }

            public Builder setTo(String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public Builder setToBytes(ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }


        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User.UserFriend();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "from_",
                            "to_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                    "\u0003\u0208";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }


                case GET_PARSER: {
                    Parser<User.UserFriend> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.UserFriend.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<User.UserFriend>(DEFAULT_INSTANCE);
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


        private static final User.UserFriend DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new User.UserFriend();
            GeneratedMessageLite.registerDefaultInstance(
                    User.UserFriend.class, DEFAULT_INSTANCE);
        }

        public static User.UserFriend getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<User.UserFriend> PARSER;

        public static Parser<User.UserFriend> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static User.UserFriend getSharedInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    public static final class UserLike extends GeneratedMessageLite<User.UserLike, User.UserLike.Builder> implements
            UserLikeOrBuilder {

        private UserLike() {
            from_ = "";
            to_ = "";
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        private void setTimestamp(long value) {

            this.timestamp_ = value;
        }

        public static final int FROM_FIELD_NUMBER = 2;
        private String from_;

        @Override
        public String getFrom() {
            return from_;
        }

        @Override
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void clearFrom() {
            this.from_ = getDefaultInstance().getFrom();
        }

        private void setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.from_ = value;
        }

        /**
         * <pre>
         * 消息来源用户账号
         * </pre>
         *
         * <code>string from = 2;</code>
         */
        private void setFromBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 3;
        private String to_;

        @Override
        public String getTo() {
            return to_;
        }

        @Override
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void clearTo() {
            to_ = getDefaultInstance().getTo();
        }

        private void setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            to_ = value;
        }

        private void setToBytes(ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static final int LIKENUM_FIELD_NUMBER = 4;
        private long likeNum_;

        @Override
        public long getLikeNum() {
            return likeNum_;
        }

        private void clearLikeNum() {

            this.likeNum_ = 0;
        }

        private void setLikeNum(long value) {

            this.likeNum_ = value;
        }

        public static User.UserLike parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserLike parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserLike parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserLike parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserLike parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserLike parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserLike parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserLike parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserLike parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserLike parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserLike parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static User.UserLike parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserLike.Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static User.UserLike.Builder newBuilder(
                User.UserLike prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<User.UserLike, User.UserLike.Builder> implements
                UserLikeOrBuilder {
            // Construct using User.UserLike.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 消息发送的时间
             * </pre>
             *
             * <code>int64 timestamp = 1;</code>
             */

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            /**
             * <pre>
             * 消息发送的时间
             * </pre>
             *
             * <code>int64 timestamp = 1;</code>
             */
            public User.UserLike.Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            /**
             * <pre>
             * 消息发送的时间
             * </pre>
             *
             * <code>int64 timestamp = 1;</code>
             */
            public User.UserLike.Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString getFromBytes() {
                return instance.getFromBytes();
            }

            public User.UserLike.Builder setFrom(String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public User.UserLike.Builder setFromBytes(ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public User.UserLike.Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }

            public String getTo() {
                return instance.getTo();
            }

            public ByteString getToBytes() {
                return instance.getToBytes();
            }

            public User.UserLike.Builder setTo(String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public User.UserLike.Builder setToBytes(ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public User.UserLike.Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }

            /**
             * <pre>
             * 消息点赞
             * </pre>
             *
             * <code>int64 likeNum = 4;</code>
             */

            public long getLikeNum() {
                return instance.getLikeNum();
            }

            /**
             * <pre>
             * 消息点赞
             * </pre>
             *
             * <code>int64 likeNum = 4;</code>
             */
            public User.UserLike.Builder setLikeNum(long value) {
                copyOnWrite();
                instance.setLikeNum(value);
                return this;
            }

            /**
             * <pre>
             * 消息点赞
             * </pre>
             *
             * <code>int64 likeNum = 4;</code>
             */
            public User.UserLike.Builder clearLikeNum() {
                copyOnWrite();
                instance.clearLikeNum();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User.UserLike();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "from_",
                            "to_",
                            "likeNum_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                    "\u0003\u0208\u0004\u0002";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }


                case GET_PARSER: {
                    Parser<User.UserLike> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.UserLike.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<User.UserLike>(DEFAULT_INSTANCE);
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


        private static final User.UserLike DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new User.UserLike();
            GeneratedMessageLite.registerDefaultInstance(
                    User.UserLike.class, DEFAULT_INSTANCE);
        }

        public static User.UserLike getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<User.UserLike> PARSER;

        public static Parser<User.UserLike> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static User.UserLike getSharedInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class UserFollow extends
            GeneratedMessageLite<UserFollow, UserFollow.Builder>
            implements UserFollowOrBuilder {

        private UserFollow() {
            from_ = "";
            to_ = "";
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        private void setTimestamp(
                long value) {

            timestamp_ = value;
        }

        public static final int FROM_FIELD_NUMBER = 2;
        private String from_;

        @Override
        public String getFrom() {
            return from_;
        }

        @Override
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void clearFrom() {

            from_ = getDefaultInstance().getFrom();
        }

        private void setFrom(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            from_ = value;
        }

        private void setFromBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 3;
        private String to_;

        @Override
        public String getTo() {
            return to_;
        }

        @Override
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void clearTo() {

            to_ = getDefaultInstance().getTo();
        }

        private void setTo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            to_ = value;
        }

        private void setToBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static User.UserFollow parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserFollow parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserFollow parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserFollow parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserFollow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserFollow parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserFollow parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserFollow parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserFollow parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserFollow parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserFollow parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static User.UserFollow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserFollow.Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static User.UserFollow.Builder newBuilder(
                User.UserFollow prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<User.UserFollow, Builder> implements
                UserFollowOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public User.UserFollow.Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public User.UserFollow.Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }


            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString getFromBytes( ) {
                return instance.getFromBytes();
            }

            public User.UserFollow.Builder setFrom(
                    String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public User.UserFollow.Builder setFromBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public User.UserFollow.Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }


            public String getTo( ) {
                return instance.getTo();
            }

            public ByteString getToBytes( ) {
                return instance.getToBytes();
            }

            public User.UserFollow.Builder setTo(
                    String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public User.UserFollow.Builder setToBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public User.UserFollow.Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }

        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User.UserFollow();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "from_",
                            "to_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                    "\u0003\u0208";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }

                case GET_PARSER: {
                    Parser<User.UserFollow> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.UserFollow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


        private static final User.UserFollow DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new User.UserFollow();
            GeneratedMessageLite.registerDefaultInstance(
                    User.UserFollow.class, DEFAULT_INSTANCE);
        }

        public static User.UserFollow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<User.UserFollow> PARSER;

        public static Parser<User.UserFollow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static User.UserFollow getSharedInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    public static final class UserUnFollow extends
            GeneratedMessageLite<User.UserUnFollow, User.UserUnFollow.Builder> implements
            UserUnFollowOrBuilder {
        private UserUnFollow() {
            from_ = "";
            to_ = "";
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        private void setTimestamp(
                long value) {

            timestamp_ = value;
        }

        public static final int FROM_FIELD_NUMBER = 2;
        private String from_;

        @Override
        public String getFrom() {
            return from_;
        }

        @Override
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void clearFrom() {

            from_ = getDefaultInstance().getFrom();
        }

        private void setFrom(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            from_ = value;
        }

        private void setFromBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 3;
        private String to_;

        @Override
        public String getTo() {
            return to_;
        }

        @Override
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void clearTo() {

            to_ = getDefaultInstance().getTo();
        }

        private void setTo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            to_ = value;
        }

        private void setToBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static User.UserUnFollow parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserUnFollow parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserUnFollow parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserUnFollow parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserUnFollow parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserUnFollow parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserUnFollow parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserUnFollow parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserUnFollow parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserUnFollow parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserUnFollow parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static User.UserUnFollow parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserUnFollow.Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static User.UserUnFollow.Builder newBuilder(
                User.UserUnFollow prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<User.UserUnFollow, Builder> implements
                UserUnFollowOrBuilder {
            // Construct using User.UserUnFollow.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public User.UserUnFollow.Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public User.UserUnFollow.Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString getFromBytes() {
                return instance.getFromBytes();
            }

            public User.UserUnFollow.Builder setFrom(String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public User.UserUnFollow.Builder setFromBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public User.UserUnFollow.Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }


            public String getTo( ) {
                return instance.getTo();
            }

            public ByteString getToBytes( ) {
                return instance.getToBytes();
            }

            public User.UserUnFollow.Builder setTo(String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public User.UserUnFollow.Builder setToBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public User.UserUnFollow.Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User.UserUnFollow();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "from_",
                            "to_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                    "\u0003\u0208";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }

                case GET_PARSER: {
                    Parser<User.UserUnFollow> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.UserUnFollow.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<User.UserUnFollow>(DEFAULT_INSTANCE);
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


        private static final User.UserUnFollow DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new User.UserUnFollow();
            GeneratedMessageLite.registerDefaultInstance(
                    User.UserUnFollow.class, DEFAULT_INSTANCE);
        }

        public static User.UserUnFollow getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<User.UserUnFollow> PARSER;

        public static Parser<User.UserUnFollow> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static User.UserUnFollow getSharedInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    public static final class UserUnLike extends
            GeneratedMessageLite<User.UserUnLike, User.UserUnLike.Builder> implements
            UserUnLikeOrBuilder {
        private UserUnLike() {
            from_ = "";
            to_ = "";
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        private void setTimestamp(
                long value) {

            timestamp_ = value;
        }

        public static final int FROM_FIELD_NUMBER = 2;
        private String from_;

        @Override
        public String getFrom() {
            return from_;
        }

        @Override
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }

        private void clearFrom() {

            from_ = getDefaultInstance().getFrom();
        }

        private void setFrom(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            from_ = value;
        }

        private void setFromBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }

        public static final int TO_FIELD_NUMBER = 3;
        private String to_;

        @Override
        public String getTo() {
            return to_;
        }

        @Override
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(to_);
        }

        private void clearTo() {

            to_ = getDefaultInstance().getTo();
        }

        private void setTo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            to_ = value;
        }

        private void setToBytes(
                ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            to_ = value.toStringUtf8();
        }

        public static final int LIKENUM_FIELD_NUMBER = 4;
        private long likeNum_;

        @Override
        public long getLikeNum() {
            return likeNum_;
        }

        private void clearLikeNum() {

            this.likeNum_ = 0;
        }

        private void setLikeNum(
                long value) {


            this.likeNum_ = value;
        }

        public static User.UserUnLike parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserUnLike parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserUnLike parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserUnLike parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserUnLike parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static User.UserUnLike parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User.UserUnLike parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserUnLike parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserUnLike parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static User.UserUnLike parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserUnLike parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static User.UserUnLike parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User.UserUnLike.Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static User.UserUnLike.Builder newBuilder(
                User.UserUnLike prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<User.UserUnLike, Builder> implements
                UserUnLikeOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public User.UserUnLike.Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public User.UserUnLike.Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public String getFrom() {
                return instance.getFrom();
            }

            public ByteString getFromBytes( ) {
                return instance.getFromBytes();
            }

            public User.UserUnLike.Builder setFrom(
                    String value) {
                copyOnWrite();
                instance.setFrom(value);
                return this;
            }

            public User.UserUnLike.Builder setFromBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setFromBytes(value);
                return this;
            }

            public User.UserUnLike.Builder clearFrom() {
                copyOnWrite();
                instance.clearFrom();
                return this;
            }

            public String getTo( ) {
                return instance.getTo();
            }

            public ByteString getToBytes( ) {
                return instance.getToBytes();
            }

            public User.UserUnLike.Builder setTo(
                    String value) {
                copyOnWrite();
                instance.setTo(value);
                return this;
            }

            public User.UserUnLike.Builder setToBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setToBytes(value);
                return this;
            }

            public User.UserUnLike.Builder clearTo() {
                copyOnWrite();
                instance.clearTo();
                return this;
            }

            public long getLikeNum() {
                return instance.getLikeNum();
            }

            public User.UserUnLike.Builder setLikeNum(long value) {
                copyOnWrite();
                instance.setLikeNum(value);
                return this;
            }

            public User.UserUnLike.Builder clearLikeNum() {
                copyOnWrite();
                instance.clearLikeNum();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User.UserUnLike();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "timestamp_",
                            "from_",
                            "to_",
                            "likeNum_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                    "\u0003\u0208\u0004\u0002";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }

                case GET_PARSER: {
                    Parser<User.UserUnLike> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.UserUnLike.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser<User.UserUnLike>(DEFAULT_INSTANCE);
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


        private static final User.UserUnLike DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new User.UserUnLike();
            GeneratedMessageLite.registerDefaultInstance(
                    User.UserUnLike.class, DEFAULT_INSTANCE);
        }

        public static User.UserUnLike getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<User.UserUnLike> PARSER;

        public static Parser<User.UserUnLike> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static User.UserUnLike getSharedInstance() {
            return DEFAULT_INSTANCE;
        }

    }


}
