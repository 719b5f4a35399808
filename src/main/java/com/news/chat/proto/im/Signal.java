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

public final class Signal {
    private Signal() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class SyncSignal extends GeneratedMessageLite<SyncSignal, SyncSignal.Builder> implements SyncSignalOrBuilder {
        public static final int ACKMSGID_FIELD_NUMBER = 1;
        private static final SyncSignal DEFAULT_INSTANCE = new SyncSignal();
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private static volatile Parser<SyncSignal> PARSER;
        private long ackMsgID_;
        private long timestamp_;

        private SyncSignal() {
        }

        private void clearAckMsgID() {
            this.ackMsgID_ = 0;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        public static SyncSignal defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setAckMsgID(long value) {
            this.ackMsgID_ = value;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SyncSignal.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static SyncSignal parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (SyncSignal) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncSignal parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<SyncSignal> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void clearAckMsgIdOf(SyncSignal syncSignal) {
            syncSignal.clearAckMsgID();
        }

        public static void setAckMsgIdOf(SyncSignal syncSignal, long value) {
            syncSignal.setAckMsgID(value);
        }

        public static void clearTimestampOf(SyncSignal syncSignal) {
            syncSignal.clearTimestamp();
        }

        public static void setTimestampOf(SyncSignal syncSignal, long value) {
            syncSignal.setTimestamp(value);
        }

        public static SyncSignal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new SyncSignal();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002\u0002", new Object[]{"ackMsgID_", "timestamp_"});
                case NEW_BUILDER:
                    return new Builder(0);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SyncSignal> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncSignal.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }


        @Override
        public long getAckMsgID() {
            return this.ackMsgID_;
        }


        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        public static Builder newBuilder(SyncSignal syncSignal) {
            return DEFAULT_INSTANCE.createBuilder(syncSignal);
        }

        public static SyncSignal parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (SyncSignal) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SyncSignal parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static SyncSignal parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SyncSignal parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static SyncSignal parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SyncSignal parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static SyncSignal parseFrom(InputStream inputStream) throws IOException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncSignal parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static SyncSignal parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SyncSignal parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (SyncSignal) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SyncSignal, Builder> implements SyncSignalOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SyncSignal.defaultInstance());
            }


            @Override
            public long getAckMsgID() {
                return ((SyncSignal) this.instance).getAckMsgID();
            }


            public Builder clearAckMsgID() {
                copyOnWrite();
                SyncSignal.clearAckMsgIdOf((SyncSignal) this.instance);
                return this;
            }


            public Builder setAckMsgID(long value) {
                copyOnWrite();
                SyncSignal.setAckMsgIdOf((SyncSignal) this.instance, value);
                return this;
            }


            @Override
            public long getTimestamp() {
                return ((SyncSignal) this.instance).getTimestamp();
            }


            public Builder clearTimestamp() {
                copyOnWrite();
                SyncSignal.clearTimestampOf((SyncSignal) this.instance);
                return this;
            }


            public Builder setTimestamp(long value) {
                copyOnWrite();
                SyncSignal.setTimestampOf((SyncSignal) this.instance, value);
                return this;
            }
        }

    }


    public interface SyncSignalOrBuilder extends MessageLiteOrBuilder {
        long getAckMsgID();


        long getTimestamp();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class PushMessage extends GeneratedMessageLite<PushMessage, PushMessage.Builder> implements PushMessageOrBuilder {
        public static final int DATA_FIELD_NUMBER = 5;
        public static final int FROM_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int TO_FIELD_NUMBER = 4;
        private static volatile Parser<PushMessage> PARSER;
        private static final PushMessage DEFAULT_INSTANCE = new PushMessage();
        private long id_;
        private long timestamp_;
        private String from_ = "";
        private String to_ = "";
        private ByteString data_ = ByteString.EMPTY;

        private PushMessage() {
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        private void clearFrom() {
            this.from_ = getDefaultInstance().getFrom();
        }

        private void clearId() {
            this.id_ = 0;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        private void clearTo() {
            this.to_ = getDefaultInstance().getTo();
        }

        public static PushMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setData(ByteString byteString) {
            byteString.getClass();
            this.data_ = byteString;
        }

        private void setFrom(String str) {
            str.getClass();
            this.from_ = str;
        }

        private void setFromBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.from_ = byteString.toStringUtf8();
        }

        private void setId(long value) {
            this.id_ = value;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        private void setTo(String str) {
            str.getClass();
            this.to_ = str;
        }

        private void setToBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.to_ = byteString.toStringUtf8();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(PushMessage.class, DEFAULT_INSTANCE);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static PushMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PushMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<PushMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static void clearIdOf(PushMessage pushMessage) {
            pushMessage.clearId();
        }

        public static void setIdOf(PushMessage pushMessage, long value) {
            pushMessage.setId(value);
        }

        public static void clearTimestampOf(PushMessage pushMessage) {
            pushMessage.clearTimestamp();
        }

        public static void setTimestampOf(PushMessage pushMessage, long value) {
            pushMessage.setTimestamp(value);
        }

        public static void clearFromOf(PushMessage pushMessage) {
            pushMessage.clearFrom();
        }

        public static void setFromOf(PushMessage pushMessage, String str) {
            pushMessage.setFrom(str);
        }

        public static void setFromBytesOf(PushMessage pushMessage, ByteString byteString) {
            pushMessage.setFromBytes(byteString);
        }

        public static void clearToOf(PushMessage pushMessage) {
            pushMessage.clearTo();
        }

        public static void setToOf(PushMessage pushMessage, String str) {
            pushMessage.setTo(str);
        }

        public static void setToBytesOf(PushMessage pushMessage, ByteString byteString) {
            pushMessage.setToBytes(byteString);
        }

        public static void clearDataOf(PushMessage pushMessage) {
            pushMessage.clearData();
        }

        public static void setDataOf(PushMessage pushMessage, ByteString byteString) {
            pushMessage.setData(byteString);
        }

        public static PushMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case NEW_MUTABLE_INSTANCE:
                    return new PushMessage();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0003\u0002\u0002\u0003\u0208\u0004\u0208\u0005\n", new Object[]{"id_", "timestamp_", "from_", "to_", "data_"});
                case NEW_BUILDER:
                    return new Builder(0);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PushMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (PushMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }


        @Override
        public long getId() {
            return this.id_;
        }


        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }


        @Override
        public String getFrom() {
            return this.from_;
        }

        @Override
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(this.from_);
        }


        @Override
        public String getTo() {
            return this.to_;
        }

        @Override
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(this.to_);
        }


        @Override
        public ByteString getData() {
            return this.data_;
        }

        public static Builder newBuilder(PushMessage pushMessage) {
            return DEFAULT_INSTANCE.createBuilder(pushMessage);
        }

        public static PushMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PushMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static PushMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static PushMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static PushMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static PushMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static PushMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        public static PushMessage parseFrom(InputStream inputStream) throws IOException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static PushMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static PushMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static PushMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PushMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PushMessage, Builder> implements PushMessageOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(PushMessage.defaultInstance());
            }


            @Override
            public long getId() {
                return ((PushMessage) this.instance).getId();
            }


            public Builder clearId() {
                copyOnWrite();
                PushMessage.clearIdOf((PushMessage) this.instance);
                return this;
            }


            public Builder setId(long value) {
                copyOnWrite();
                PushMessage.setIdOf((PushMessage) this.instance, value);
                return this;
            }


            @Override
            public long getTimestamp() {
                return ((PushMessage) this.instance).getTimestamp();
            }


            public Builder clearTimestamp() {
                copyOnWrite();
                PushMessage.clearTimestampOf((PushMessage) this.instance);
                return this;
            }


            public Builder setTimestamp(long value) {
                copyOnWrite();
                PushMessage.setTimestampOf((PushMessage) this.instance, value);
                return this;
            }


            @Override
            public String getFrom() {
                return ((PushMessage) this.instance).getFrom();
            }

            @Override
            public ByteString getFromBytes() {
                return ((PushMessage) this.instance).getFromBytes();
            }


            public Builder clearFrom() {
                copyOnWrite();
                PushMessage.clearFromOf((PushMessage) this.instance);
                return this;
            }


            public Builder setFrom(String str) {
                copyOnWrite();
                PushMessage.setFromOf((PushMessage) this.instance, str);
                return this;
            }


            public Builder setFromBytes(ByteString byteString) {
                copyOnWrite();
                PushMessage.setFromBytesOf((PushMessage) this.instance, byteString);
                return this;
            }


            @Override
            public String getTo() {
                return ((PushMessage) this.instance).getTo();
            }

            @Override
            public ByteString getToBytes() {
                return ((PushMessage) this.instance).getToBytes();
            }


            public Builder clearTo() {
                copyOnWrite();
                PushMessage.clearToOf((PushMessage) this.instance);
                return this;
            }


            public Builder setTo(String str) {
                copyOnWrite();
                PushMessage.setToOf((PushMessage) this.instance, str);
                return this;
            }


            public Builder setToBytes(ByteString byteString) {
                copyOnWrite();
                PushMessage.setToBytesOf((PushMessage) this.instance, byteString);
                return this;
            }


            @Override
            public ByteString getData() {
                return ((PushMessage) this.instance).getData();
            }


            public Builder clearData() {
                copyOnWrite();
                PushMessage.clearDataOf((PushMessage) this.instance);
                return this;
            }


            public Builder setData(ByteString byteString) {
                copyOnWrite();
                PushMessage.setDataOf((PushMessage) this.instance, byteString);
                return this;
            }
        }

    }


    public interface PushMessageOrBuilder extends MessageLiteOrBuilder {
        ByteString getData();


        @Override
        MessageLite getDefaultInstanceForType();


        String getFrom();


        ByteString getFromBytes();


        long getId();


        long getTimestamp();


        String getTo();


        ByteString getToBytes();


        @Override
        boolean isInitialized();
    }
}
