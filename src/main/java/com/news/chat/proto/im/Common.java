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

public final class Common {

    public interface AckOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>string from = 1;</code>
         * @return The from.
         */
        java.lang.String getFrom();
        /**
         * <code>string from = 1;</code>
         * @return The bytes for from.
         */
        ByteString
        getFromBytes();

        /**
         * <code>uint64 replyToID = 2;</code>
         * @return The replyToID.
         */
        long getReplyToID();

        /**
         * <code>int32 replyCmd = 3;</code>
         * @return The replyCmd.
         */
        int getReplyCmd();

        @Override
        boolean isInitialized();
    }
    public  static final class Ack extends
            GeneratedMessageLite<
                    Ack, Ack.Builder> implements
            AckOrBuilder {
        private Ack() {
            from_ = "";
        }
        public static final int FROM_FIELD_NUMBER = 1;
        private String from_;
        /**
         * <code>string from = 1;</code>
         * @return The from.
         */
        @Override
        public java.lang.String getFrom() {
            return from_;
        }
        /**
         * <code>string from = 1;</code>
         * @return The bytes for from.
         */
        @Override
        public ByteString
        getFromBytes() {
            return ByteString.copyFromUtf8(from_);
        }
        /**
         * <code>string from = 1;</code>
         * @param value The from to set.
         */
        private void setFrom(
                String value) {
            value.getClass();

            from_ = value;
        }

        private void setFromBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            from_ = value.toStringUtf8();
        }
        /**
         * <code>string from = 1;</code>
         */

        public static void  assignFrom(Ack instance, String value) {
            instance.setFrom(value);
        }
        public static void  assignFromBytes(Ack instance,
                                            ByteString value) {
            instance.setFromBytes(value);
        }



        private void clearFrom() {

            from_ = getDefaultInstance().getFrom();
        }
        public static void resetFrom(Ack instance){
            instance.clearFrom();
        }

        public static final int REPLYTOID_FIELD_NUMBER = 2;
        private long replyToID_;
        /**
         * <code>uint64 replyToID = 2;</code>
         * @return The replyToID.
         */
        @Override
        public long getReplyToID() {
            return replyToID_;
        }
        /**
         * <code>uint64 replyToID = 2;</code>
         * @param value The replyToID to set.
         */
        private void setReplyToID(long value) {

            replyToID_ = value;
        }
        /**
         * <code>uint64 replyToID = 2;</code>
         */

        public static void  assignReplyToID(Ack instance, long value) {
            instance.setReplyToID(value);
        }

        private void clearReplyToID() {

            replyToID_ = 0L;
        }
        public static void resetReplyToID(Ack instance){
            instance.clearReplyToID();
        }

        public static final int REPLYCMD_FIELD_NUMBER = 3;
        private int replyCmd_;
        /**
         * <code>int32 replyCmd = 3;</code>
         * @return The replyCmd.
         */
        @Override
        public int getReplyCmd() {
            return replyCmd_;
        }
        /**
         * <code>int32 replyCmd = 3;</code>
         * @param value The replyCmd to set.
         */
        private void setReplyCmd(int value) {

            replyCmd_ = value;
        }
        /**
         * <code>int32 replyCmd = 3;</code>
         */

        public static void  assignReplyCmd(Ack instance, int value) {
            instance.setReplyCmd(value);
        }

        private void clearReplyCmd() {

            replyCmd_ = 0;
        }
        public static void resetReplyCmd(Ack instance){
            instance.clearReplyCmd();
        }

        public static Ack parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Ack parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ack parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Ack parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ack parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Ack parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ack parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Ack parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ack parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Ack parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ack parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Ack parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Ack prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Ack, Builder> implements
                AckOrBuilder {
            // Construct using Common.Ack.newBuilder()
            private Builder() {
                super(Ack.defaultInstance());
            }


            /**
             * <code>string from = 1;</code>
             * @return The from.
             */
            @Override
            public java.lang.String getFrom() {
                return instance.getFrom();
            }
            /**
             * <code>string from = 1;</code>
             * @return The bytes for from.
             */
            @Override
            public ByteString
            getFromBytes() {
                return instance.getFromBytes();
            }
            /**
             * <code>string from = 1;</code>
             * @param value The from to set.
             * @return This builder for chaining.
             */
            public Builder setFrom(
                    String value) {
                copyOnWrite();
                Ack.assignFrom(instance,value);
                return this;
            }
            /**
             * <code>string from = 1;</code>
             * @param value The bytes for from to set.
             * @return This builder for chaining.
             */
            public Builder setFromBytes(
                    ByteString value) {
                copyOnWrite();
                Ack.assignFromBytes(instance,value);
                return this;
            }
            /**
             * <code>string from = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearFrom() {
                copyOnWrite();
                Ack.resetFrom(instance);
                return this;
            }

            /**
             * <code>uint64 replyToID = 2;</code>
             * @return The replyToID.
             */
            @Override
            public long getReplyToID() {
                return instance.getReplyToID();
            }
            /**
             * <code>uint64 replyToID = 2;</code>
             * @param value The replyToID to set.
             * @return This builder for chaining.
             */
            public Builder setReplyToID(long value) {
                copyOnWrite();
                Ack.assignReplyToID(instance,value);
                return this;
            }
            /**
             * <code>uint64 replyToID = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearReplyToID() {
                copyOnWrite();
                Ack.resetReplyToID(instance);
                return this;
            }

            /**
             * <code>int32 replyCmd = 3;</code>
             * @return The replyCmd.
             */
            @Override
            public int getReplyCmd() {
                return instance.getReplyCmd();
            }
            /**
             * <code>int32 replyCmd = 3;</code>
             * @param value The replyCmd to set.
             * @return This builder for chaining.
             */
            public Builder setReplyCmd(int value) {
                copyOnWrite();
                Ack.assignReplyCmd(instance,value);
                return this;
            }
            /**
             * <code>int32 replyCmd = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearReplyCmd() {
                copyOnWrite();
                Ack.resetReplyCmd(instance);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Ack();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "from_",
                            "replyToID_",
                            "replyCmd_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0003\u0003\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Ack> parser = PARSER;
                    if (parser == null) {
                        synchronized (Ack.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Ack>(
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


        private static final Ack DEFAULT_INSTANCE;
        static {
            Ack defaultInstance = new Ack();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Ack.class, defaultInstance);
        }

        public static Ack defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Ack getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Ack> PARSER;

        public static Parser<Ack> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ErrorOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>uint32 code = 1;</code>
         * @return The code.
         */
        int getCode();

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>string msg = 2;</code>
         * @return The msg.
         */
        java.lang.String getMsg();
        /**
         * <code>string msg = 2;</code>
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();

        @Override
        boolean isInitialized();
    }
    public  static final class Error extends
            GeneratedMessageLite<
                    Error, Error.Builder> implements
            ErrorOrBuilder {
        private Error() {
            msg_ = "";
        }
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>uint32 code = 1;</code>
         * @return The code.
         */
        @Override
        public int getCode() {
            return code_;
        }
        /**
         * <code>uint32 code = 1;</code>
         * @param value The code to set.
         */
        private void setCode(int value) {

            code_ = value;
        }
        /**
         * <code>uint32 code = 1;</code>
         */

        public static void  assignCode(Error instance, int value) {
            instance.setCode(value);
        }

        private void clearCode() {

            code_ = 0;
        }
        public static void resetCode(Error instance){
            instance.clearCode();
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private String msg_;
        /**
         * <code>string msg = 2;</code>
         * @return The msg.
         */
        @Override
        public java.lang.String getMsg() {
            return msg_;
        }
        /**
         * <code>string msg = 2;</code>
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }
        /**
         * <code>string msg = 2;</code>
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            value.getClass();

            msg_ = value;
        }

        private void setMsgBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }
        /**
         * <code>string msg = 2;</code>
         */

        public static void  assignMsg(Error instance, String value) {
            instance.setMsg(value);
        }
        public static void  assignMsgBytes(Error instance,
                                           ByteString value) {
            instance.setMsgBytes(value);
        }



        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }
        public static void resetMsg(Error instance){
            instance.clearMsg();
        }

        public static Error parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Error parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Error parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Error parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Error parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Error parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Error parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Error parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Error parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Error parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Error parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Error parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Error prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Error, Builder> implements
                ErrorOrBuilder {
            // Construct using Common.Error.newBuilder()
            private Builder() {
                super(Error.defaultInstance());
            }


            /**
             * <code>uint32 code = 1;</code>
             * @return The code.
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>uint32 code = 1;</code>
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                Error.assignCode(instance,value);
                return this;
            }
            /**
             * <code>uint32 code = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                Error.resetCode(instance);
                return this;
            }

            /**
             * <code>string msg = 2;</code>
             * @return The msg.
             */
            @Override
            public java.lang.String getMsg() {
                return instance.getMsg();
            }
            /**
             * <code>string msg = 2;</code>
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }
            /**
             * <code>string msg = 2;</code>
             * @param value The msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsg(
                    String value) {
                copyOnWrite();
                Error.assignMsg(instance,value);
                return this;
            }
            /**
             * <code>string msg = 2;</code>
             * @param value The bytes for msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                Error.assignMsgBytes(instance,value);
                return this;
            }

            /**
             * <code>string msg = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                Error.resetMsg(instance);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Error();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "code_",
                            "msg_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002" +
                                    "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Error> parser = PARSER;
                    if (parser == null) {
                        synchronized (Error.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Error>(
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


        private static final Error DEFAULT_INSTANCE;
        static {
            Error defaultInstance = new Error();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Error.class, defaultInstance);
        }

        public static Error defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Error getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Error> PARSER;

        public static Parser<Error> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface InternalErrorOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>uint32 code = 1;</code>
         * @return The code.
         */
        int getCode();

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>string msg = 2;</code>
         * @return The msg.
         */
        java.lang.String getMsg();
        /**
         * <code>string msg = 2;</code>
         * @return The bytes for msg.
         */
        ByteString
        getMsgBytes();

        /**
         * <code>uint64 packetID = 3;</code>
         * @return The packetID.
         */
        long getPacketID();

        @Override
        boolean isInitialized();
    }
    public  static final class InternalError extends
            GeneratedMessageLite<
                    InternalError, InternalError.Builder> implements
            InternalErrorOrBuilder {
        private InternalError() {
            msg_ = "";
        }
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>uint32 code = 1;</code>
         * @return The code.
         */
        @Override
        public int getCode() {
            return code_;
        }
        /**
         * <code>uint32 code = 1;</code>
         * @param value The code to set.
         */
        private void setCode(int value) {

            code_ = value;
        }
        /**
         * <code>uint32 code = 1;</code>
         */

        public static void  assignCode(InternalError instance, int value) {
            instance.setCode(value);
        }

        private void clearCode() {

            code_ = 0;
        }
        public static void resetCode(InternalError instance){
            instance.clearCode();
        }

        public static final int MSG_FIELD_NUMBER = 2;
        private String msg_;
        /**
         * <code>string msg = 2;</code>
         * @return The msg.
         */
        @Override
        public java.lang.String getMsg() {
            return msg_;
        }
        /**
         * <code>string msg = 2;</code>
         * @return The bytes for msg.
         */
        @Override
        public ByteString
        getMsgBytes() {
            return ByteString.copyFromUtf8(msg_);
        }
        /**
         * <code>string msg = 2;</code>
         * @param value The msg to set.
         */
        private void setMsg(
                String value) {
            value.getClass();

            msg_ = value;
        }

        private void setMsgBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            msg_ = value.toStringUtf8();
        }
        /**
         * <code>string msg = 2;</code>
         */

        public static void  assignMsg(InternalError instance, String value) {
            instance.setMsg(value);
        }
        public static void  assignMsgBytes(InternalError instance,
                                           ByteString value) {
            instance.setMsgBytes(value);
        }



        private void clearMsg() {

            msg_ = getDefaultInstance().getMsg();
        }
        public static void resetMsg(InternalError instance){
            instance.clearMsg();
        }

        public static final int PACKETID_FIELD_NUMBER = 3;
        private long packetID_;
        /**
         * <code>uint64 packetID = 3;</code>
         * @return The packetID.
         */
        @Override
        public long getPacketID() {
            return packetID_;
        }
        /**
         * <code>uint64 packetID = 3;</code>
         * @param value The packetID to set.
         */
        private void setPacketID(long value) {

            packetID_ = value;
        }
        /**
         * <code>uint64 packetID = 3;</code>
         */

        public static void  assignPacketID(InternalError instance, long value) {
            instance.setPacketID(value);
        }

        private void clearPacketID() {

            packetID_ = 0L;
        }
        public static void resetPacketID(InternalError instance){
            instance.clearPacketID();
        }

        public static InternalError parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InternalError parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InternalError parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static InternalError parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InternalError parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static InternalError parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static InternalError parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static InternalError parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static InternalError parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static InternalError parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static InternalError parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static InternalError parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(InternalError prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        InternalError, Builder> implements
                InternalErrorOrBuilder {
            // Construct using Common.InternalError.newBuilder()
            private Builder() {
                super(InternalError.defaultInstance());
            }


            /**
             * <code>uint32 code = 1;</code>
             * @return The code.
             */
            @Override
            public int getCode() {
                return instance.getCode();
            }
            /**
             * <code>uint32 code = 1;</code>
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(int value) {
                copyOnWrite();
                InternalError.assignCode(instance,value);
                return this;
            }
            /**
             * <code>uint32 code = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                InternalError.resetCode(instance);
                return this;
            }

            /**
             * <code>string msg = 2;</code>
             * @return The msg.
             */
            @Override
            public java.lang.String getMsg() {
                return instance.getMsg();
            }
            /**
             * <code>string msg = 2;</code>
             * @return The bytes for msg.
             */
            @Override
            public ByteString
            getMsgBytes() {
                return instance.getMsgBytes();
            }
            /**
             * <code>string msg = 2;</code>
             * @param value The msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsg(
                    String value) {
                copyOnWrite();
                InternalError.assignMsg(instance,value);
                return this;
            }
            /**
             * <code>string msg = 2;</code>
             * @param value The bytes for msg to set.
             * @return This builder for chaining.
             */
            public Builder setMsgBytes(
                    ByteString value) {
                copyOnWrite();
                InternalError.assignMsgBytes(instance,value);
                return this;
            }

            /**
             * <code>string msg = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearMsg() {
                copyOnWrite();
                InternalError.resetMsg(instance);
                return this;
            }

            /**
             * <code>uint64 packetID = 3;</code>
             * @return The packetID.
             */
            @Override
            public long getPacketID() {
                return instance.getPacketID();
            }
            /**
             * <code>uint64 packetID = 3;</code>
             * @param value The packetID to set.
             * @return This builder for chaining.
             */
            public Builder setPacketID(long value) {
                copyOnWrite();
                InternalError.assignPacketID(instance,value);
                return this;
            }
            /**
             * <code>uint64 packetID = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearPacketID() {
                copyOnWrite();
                InternalError.resetPacketID(instance);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new InternalError();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "code_",
                            "msg_",
                            "packetID_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0002" +
                                    "\u0208\u0003\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<InternalError> parser = PARSER;
                    if (parser == null) {
                        synchronized (InternalError.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<InternalError>(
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


        private static final InternalError DEFAULT_INSTANCE;
        static {
            InternalError defaultInstance = new InternalError();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    InternalError.class, defaultInstance);
        }

        public static InternalError defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static InternalError getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<InternalError> PARSER;

        public static Parser<InternalError> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface PingOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>int64 timestamp = 1;</code>
         * @return The timestamp.
         */
        long getTimestamp();

        @Override
        boolean isInitialized();
    }
    public  static final class Ping extends
            GeneratedMessageLite<
                    Ping, Ping.Builder> implements
            PingOrBuilder {
        private Ping() {
        }
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;
        /**
         * <code>int64 timestamp = 1;</code>
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }
        /**
         * <code>int64 timestamp = 1;</code>
         * @param value The timestamp to set.
         */
        private void setTimestamp(long value) {

            timestamp_ = value;
        }
        /**
         * <code>int64 timestamp = 1;</code>
         */

        public static void  assignTimestamp(Ping instance, long value) {
            instance.setTimestamp(value);
        }



        private void clearTimestamp() {

            timestamp_ = 0L;
        }
        public static void resetTimestamp(Ping instance){
            instance.clearTimestamp();
        }

        public static Ping parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Ping parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ping parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Ping parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ping parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Ping parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ping parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Ping parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ping parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Ping parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ping parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Ping parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Ping prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Ping, Builder> implements
                PingOrBuilder {
            // Construct using Common.Ping.newBuilder()
            private Builder() {
                super(Ping.defaultInstance());
            }


            /**
             * <code>int64 timestamp = 1;</code>
             * @return The timestamp.
             */
            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }
            /**
             * <code>int64 timestamp = 1;</code>
             * @param value The timestamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimestamp(long value) {
                copyOnWrite();
                Ping.assignTimestamp(instance,value);
                return this;
            }
            /**
             * <code>int64 timestamp = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearTimestamp() {
                copyOnWrite();
                Ping.resetTimestamp(instance);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Ping();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "timestamp_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Ping> parser = PARSER;
                    if (parser == null) {
                        synchronized (Ping.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Ping>(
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


        private static final Ping DEFAULT_INSTANCE;
        static {
            Ping defaultInstance = new Ping();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Ping.class, defaultInstance);
        }

        public static Ping defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Ping getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Ping> PARSER;

        public static Parser<Ping> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface PongOrBuilder extends
            MessageLiteOrBuilder {

        @Override
        MessageLite getDefaultInstanceForType();

        /**
         * <code>int64 pingID = 1;</code>
         * @return The pingID.
         */
        long getPingID();

        /**
         * <code>int64 timestamp = 2;</code>
         * @return The timestamp.
         */
        long getTimestamp();

        @Override
        boolean isInitialized();
    }
    public  static final class Pong extends
            GeneratedMessageLite<
                    Pong, Pong.Builder> implements
            PongOrBuilder {
        private Pong() {
        }
        public static final int PINGID_FIELD_NUMBER = 1;
        private long pingID_;
        /**
         * <code>int64 pingID = 1;</code>
         * @return The pingID.
         */
        @Override
        public long getPingID() {
            return pingID_;
        }
        /**
         * <code>int64 pingID = 1;</code>
         * @param value The pingID to set.
         */
        private void setPingID(long value) {

            pingID_ = value;
        }
        /**
         * <code>int64 pingID = 1;</code>
         */

        public static void  assignPingID(Pong instance, long value) {
            instance.setPingID(value);
        }

        private void clearPingID() {

            pingID_ = 0L;
        }
        public static void resetPingID(Pong instance){
            instance.clearPingID();
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private long timestamp_;
        /**
         * <code>int64 timestamp = 2;</code>
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }
        /**
         * <code>int64 timestamp = 2;</code>
         * @param value The timestamp to set.
         */
        private void setTimestamp(long value) {

            timestamp_ = value;
        }
        /**
         * <code>int64 timestamp = 2;</code>
         */

        public static void  assignTimestamp(Pong instance, long value) {
            instance.setTimestamp(value);
        }



        private void clearTimestamp() {

            timestamp_ = 0L;
        }
        public static void resetTimestamp(Pong instance){
            instance.clearTimestamp();
        }

        public static Pong parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Pong parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Pong parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Pong parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Pong parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Pong parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Pong parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Pong parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Pong parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Pong parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Pong parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Pong parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Pong prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Pong, Builder> implements
                PongOrBuilder {
            // Construct using Common.Pong.newBuilder()
            private Builder() {
                super(Pong.defaultInstance());
            }


            /**
             * <code>int64 pingID = 1;</code>
             * @return The pingID.
             */
            @Override
            public long getPingID() {
                return instance.getPingID();
            }
            /**
             * <code>int64 pingID = 1;</code>
             * @param value The pingID to set.
             * @return This builder for chaining.
             */
            public Builder setPingID(long value) {
                copyOnWrite();
                Pong.assignPingID(instance,value);
                return this;
            }
            /**
             * <code>int64 pingID = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearPingID() {
                copyOnWrite();
                Pong.resetPingID(instance);
                return this;
            }

            /**
             * <code>int64 timestamp = 2;</code>
             * @return The timestamp.
             */
            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }
            /**
             * <code>int64 timestamp = 2;</code>
             * @param value The timestamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimestamp(long value) {
                copyOnWrite();
                Pong.assignTimestamp(instance,value);
                return this;
            }
            /**
             * <code>int64 timestamp = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearTimestamp() {
                copyOnWrite();
                Pong.resetTimestamp(instance);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Pong();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "pingID_",
                            "timestamp_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002" +
                                    "\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Pong> parser = PARSER;
                    if (parser == null) {
                        synchronized (Pong.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Pong>(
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


        private static final Pong DEFAULT_INSTANCE;
        static {
            Pong defaultInstance = new Pong();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Pong.class, defaultInstance);
        }

        public static Pong defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Pong getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Pong> PARSER;

        public static Parser<Pong> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    private Common() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
