package com.news.chat.proto.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.news.chat.proto.im.Resource.ResourceAudio;
import com.news.chat.proto.im.Resource.ResourceFile;
import com.news.chat.proto.im.Resource.ResourceImage;
import com.news.chat.proto.im.Resource.ResourceRtcCall;
import com.news.chat.proto.im.Resource.ResourceRtcCancel;
import com.news.chat.proto.im.Resource.ResourceText;
import com.news.chat.proto.im.Resource.ResourceVideo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Official {
    private Official() {
    }

    public enum ErrorSystemUser implements Internal.EnumLite {
        ErrorUnknown(0), UNRECOGNIZED(-1);

        public static final int ErrorUnknown_VALUE = 0;

        private static final Internal.EnumLiteMap<ErrorSystemUser> internalValueMap = new Internal.EnumLiteMap<ErrorSystemUser>() {
            @Override
            public ErrorSystemUser findValueByNumber(int i) {
                return ErrorSystemUser.forNumber(i);
            }
        };
        private final int value;

        ErrorSystemUser(int i) {
            this.value = i;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static ErrorSystemUser valueOf(int i) {
            return forNumber(i);
        }

        public static ErrorSystemUser forNumber(int i) {
            if (i != 0) {
                return null;
            }
            return ErrorUnknown;
        }

        public static Internal.EnumLiteMap<ErrorSystemUser> internalGetValueMap() {
            return internalValueMap;
        }

        public static final class ErrorSystemUserVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ErrorSystemUserVerifier();

            private ErrorSystemUserVerifier() {
            }

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int i) {
                return ErrorSystemUser.forNumber(i) != null;
            }
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ErrorSystemUserVerifier.INSTANCE;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public interface SyncS2CPullOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        long getKey();

        long getTimestamp();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class SyncS2CPull extends GeneratedMessageLite<SyncS2CPull, SyncS2CPull.Builder> implements SyncS2CPullOrBuilder {
        private static final SyncS2CPull DEFAULT_INSTANCE = new SyncS2CPull();
        public static final int KEY_FIELD_NUMBER = 2;
        private static volatile Parser<SyncS2CPull> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long key_;
        private long timestamp_;

        private SyncS2CPull() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SyncS2CPull, Builder> implements SyncS2CPullOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SyncS2CPull.sharedDefaultInstance());
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CPullOrBuilder
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long j) {
                copyOnWrite();
                SyncS2CPull.setTimestampOf(this.instance, j);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                SyncS2CPull.clearTimestampOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CPullOrBuilder
            public long getKey() {
                return this.instance.getKey();
            }

            public Builder setKey(long j) {
                copyOnWrite();
                SyncS2CPull.setKeyOf(this.instance, j);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                SyncS2CPull.clearKeyOf(this.instance);
                return this;
            }
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CPullOrBuilder
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long j) {
            this.timestamp_ = j;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CPullOrBuilder
        public long getKey() {
            return this.key_;
        }

        private void setKey(long j) {
            this.key_ = j;
        }

        private void clearKey() {
            this.key_ = 0;
        }

        public static SyncS2CPull parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SyncS2CPull parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SyncS2CPull parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SyncS2CPull parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SyncS2CPull parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SyncS2CPull parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SyncS2CPull parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CPull parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CPull parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CPull parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CPull parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SyncS2CPull parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncS2CPull syncS2CPull) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(syncS2CPull);
        }

        public static SyncS2CPull getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncS2CPull> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SyncS2CPull();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0003", new Object[]{"timestamp_", "key_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SyncS2CPull> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncS2CPull.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void setTimestampOf(SyncS2CPull syncS2CPull, long j) {
            syncS2CPull.setTimestamp(j);
        }

        public static void clearTimestampOf(SyncS2CPull syncS2CPull) {
            syncS2CPull.clearTimestamp();
        }

        public static void setKeyOf(SyncS2CPull syncS2CPull, long j) {
            syncS2CPull.setKey(j);
        }

        public static void clearKeyOf(SyncS2CPull syncS2CPull) {
            syncS2CPull.clearKey();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SyncS2CPull.class, DEFAULT_INSTANCE);
        }

        static SyncS2CPull sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SyncS2CPushOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        long getKey();

        int getNum();

        long getTimestamp();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class SyncS2CPush extends GeneratedMessageLite<SyncS2CPush, SyncS2CPush.Builder> implements SyncS2CPushOrBuilder {
        private static final SyncS2CPush DEFAULT_INSTANCE = new SyncS2CPush();
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int NUM_FIELD_NUMBER = 3;
        private static volatile Parser<SyncS2CPush> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long key_;
        private int num_;
        private long timestamp_;

        private SyncS2CPush() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SyncS2CPush, Builder> implements SyncS2CPushOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SyncS2CPush.sharedDefaultInstance());
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CPushOrBuilder
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long j) {
                copyOnWrite();
                SyncS2CPush.setTimestampOf(this.instance, j);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                SyncS2CPush.clearTimestampOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CPushOrBuilder
            public long getKey() {
                return this.instance.getKey();
            }

            public Builder setKey(long j) {
                copyOnWrite();
                SyncS2CPush.setKeyOf(this.instance, j);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                SyncS2CPush.clearKeyOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CPushOrBuilder
            public int getNum() {
                return this.instance.getNum();
            }

            public Builder setNum(int i) {
                copyOnWrite();
                SyncS2CPush.setNumOf(this.instance, i);
                return this;
            }

            public Builder clearNum() {
                copyOnWrite();
                SyncS2CPush.clearNumOf(this.instance);
                return this;
            }
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CPushOrBuilder
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long j) {
            this.timestamp_ = j;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CPushOrBuilder
        public long getKey() {
            return this.key_;
        }

        private void setKey(long j) {
            this.key_ = j;
        }

        private void clearKey() {
            this.key_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CPushOrBuilder
        public int getNum() {
            return this.num_;
        }

        private void setNum(int i) {
            this.num_ = i;
        }

        private void clearNum() {
            this.num_ = 0;
        }

        public static SyncS2CPush parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SyncS2CPush parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SyncS2CPush parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SyncS2CPush parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SyncS2CPush parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SyncS2CPush parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SyncS2CPush parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CPush parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CPush parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CPush parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CPush parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SyncS2CPush parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncS2CPush syncS2CPush) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(syncS2CPush);
        }

        public static SyncS2CPush getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncS2CPush> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SyncS2CPush();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0003\u0003\u0004", new Object[]{"timestamp_", "key_", "num_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SyncS2CPush> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncS2CPush.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void setTimestampOf(SyncS2CPush syncS2CPush, long j) {
            syncS2CPush.setTimestamp(j);
        }

        public static void clearTimestampOf(SyncS2CPush syncS2CPush) {
            syncS2CPush.clearTimestamp();
        }

        public static void setKeyOf(SyncS2CPush syncS2CPush, long j) {
            syncS2CPush.setKey(j);
        }

        public static void clearKeyOf(SyncS2CPush syncS2CPush) {
            syncS2CPush.clearKey();
        }

        public static void setNumOf(SyncS2CPush syncS2CPush, int i) {
            syncS2CPush.setNum(i);
        }

        public static void clearNumOf(SyncS2CPush syncS2CPush) {
            syncS2CPush.clearNum();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SyncS2CPush.class, DEFAULT_INSTANCE);
        }

        static SyncS2CPush sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SyncS2CFinOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        long getKey();

        long getTimestamp();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class SyncS2CFin extends GeneratedMessageLite<SyncS2CFin, SyncS2CFin.Builder> implements SyncS2CFinOrBuilder {
        private static final SyncS2CFin DEFAULT_INSTANCE = new SyncS2CFin();
        public static final int KEY_FIELD_NUMBER = 2;
        private static volatile Parser<SyncS2CFin> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long key_;
        private long timestamp_;

        private SyncS2CFin() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SyncS2CFin, Builder> implements SyncS2CFinOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SyncS2CFin.sharedDefaultInstance());
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CFinOrBuilder
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long j) {
                copyOnWrite();
                SyncS2CFin.setTimestampOf(this.instance, j);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                SyncS2CFin.clearTimestampOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CFinOrBuilder
            public long getKey() {
                return this.instance.getKey();
            }

            public Builder setKey(long j) {
                copyOnWrite();
                SyncS2CFin.setKeyOf(this.instance, j);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                SyncS2CFin.clearKeyOf(this.instance);
                return this;
            }
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CFinOrBuilder
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long j) {
            this.timestamp_ = j;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CFinOrBuilder
        public long getKey() {
            return this.key_;
        }

        private void setKey(long j) {
            this.key_ = j;
        }

        private void clearKey() {
            this.key_ = 0;
        }

        public static SyncS2CFin parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SyncS2CFin parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SyncS2CFin parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SyncS2CFin parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SyncS2CFin parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SyncS2CFin parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SyncS2CFin parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CFin parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CFin parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CFin parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CFin parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SyncS2CFin parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncS2CFin syncS2CFin) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(syncS2CFin);
        }

        public static SyncS2CFin getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncS2CFin> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SyncS2CFin();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0003", new Object[]{"timestamp_", "key_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SyncS2CFin> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncS2CFin.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void setTimestampOf(SyncS2CFin syncS2CFin, long j) {
            syncS2CFin.setTimestamp(j);
        }

        public static void clearTimestampOf(SyncS2CFin syncS2CFin) {
            syncS2CFin.clearTimestamp();
        }

        public static void setKeyOf(SyncS2CFin syncS2CFin, long j) {
            syncS2CFin.setKey(j);
        }

        public static void clearKeyOf(SyncS2CFin syncS2CFin) {
            syncS2CFin.clearKey();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SyncS2CFin.class, DEFAULT_INSTANCE);
        }

        static SyncS2CFin sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SyncS2CLvOrBuilder extends MessageLiteOrBuilder {
        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        long getKey();

        long getTimestamp();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class SyncS2CLv extends GeneratedMessageLite<SyncS2CLv, SyncS2CLv.Builder> implements SyncS2CLvOrBuilder {
        private static final SyncS2CLv DEFAULT_INSTANCE = new SyncS2CLv();
        public static final int KEY_FIELD_NUMBER = 2;
        private static volatile Parser<SyncS2CLv> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long key_;
        private long timestamp_;

        private SyncS2CLv() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SyncS2CLv, Builder> implements SyncS2CLvOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SyncS2CLv.sharedDefaultInstance());
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CLvOrBuilder
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long j) {
                copyOnWrite();
                SyncS2CLv.setTimestampOf(this.instance, j);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                SyncS2CLv.clearTimestampOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SyncS2CLvOrBuilder
            public long getKey() {
                return this.instance.getKey();
            }

            public Builder setKey(long j) {
                copyOnWrite();
                SyncS2CLv.setKeyOf(this.instance, j);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                SyncS2CLv.clearKeyOf(this.instance);
                return this;
            }
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CLvOrBuilder
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long j) {
            this.timestamp_ = j;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SyncS2CLvOrBuilder
        public long getKey() {
            return this.key_;
        }

        private void setKey(long j) {
            this.key_ = j;
        }

        private void clearKey() {
            this.key_ = 0;
        }

        public static SyncS2CLv parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SyncS2CLv parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SyncS2CLv parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SyncS2CLv parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SyncS2CLv parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SyncS2CLv parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SyncS2CLv parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CLv parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CLv parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SyncS2CLv parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SyncS2CLv parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SyncS2CLv parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SyncS2CLv syncS2CLv) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(syncS2CLv);
        }

        public static SyncS2CLv getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SyncS2CLv> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SyncS2CLv();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0003", new Object[]{"timestamp_", "key_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SyncS2CLv> parser = PARSER;
                    if (parser == null) {
                        synchronized (SyncS2CLv.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void setTimestampOf(SyncS2CLv syncS2CLv, long j) {
            syncS2CLv.setTimestamp(j);
        }

        public static void clearTimestampOf(SyncS2CLv syncS2CLv) {
            syncS2CLv.clearTimestamp();
        }

        public static void setKeyOf(SyncS2CLv syncS2CLv, long j) {
            syncS2CLv.setKey(j);
        }

        public static void clearKeyOf(SyncS2CLv syncS2CLv) {
            syncS2CLv.clearKey();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SyncS2CLv.class, DEFAULT_INSTANCE);
        }

        static SyncS2CLv sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SystemUserErrorOrBuilder extends MessageLiteOrBuilder {
        ErrorSystemUser getCode();

        int getCodeValue();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        String getFrom();

        ByteString getFromBytes();

        String getMsg();

        ByteString getMsgBytes();

        long getReplyID();

        String getTo();

        ByteString getToBytes();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class SystemUserError extends GeneratedMessageLite<SystemUserError, SystemUserError.Builder> implements SystemUserErrorOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final SystemUserError DEFAULT_INSTANCE = new SystemUserError();
        public static final int FROM_FIELD_NUMBER = 3;
        public static final int MSG_FIELD_NUMBER = 2;
        private static volatile Parser<SystemUserError> PARSER = null;
        public static final int REPLYID_FIELD_NUMBER = 5;
        public static final int TO_FIELD_NUMBER = 4;
        private int code_;
        private String msg_ = "";
        private long replyID_;
        private String from_ = "";
        private String to_ = "";

        private SystemUserError() {
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SystemUserError, Builder> implements SystemUserErrorOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SystemUserError.sharedDefaultInstance());
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public int getCodeValue() {
                return this.instance.getCodeValue();
            }

            public Builder setCodeValue(int i) {
                copyOnWrite();
                SystemUserError.setCodeValueOf(this.instance, i);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public ErrorSystemUser getCode() {
                return this.instance.getCode();
            }

            public Builder setCode(ErrorSystemUser errorSystemUser) {
                copyOnWrite();
                SystemUserError.setCodeOf(this.instance, errorSystemUser);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                SystemUserError.clearCodeOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public String getMsg() {
                return this.instance.getMsg();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public ByteString getMsgBytes() {
                return this.instance.getMsgBytes();
            }

            public Builder setMsg(String str) {
                copyOnWrite();
                SystemUserError.setMsgOf(this.instance, str);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                SystemUserError.clearMsgOf(this.instance);
                return this;
            }

            public Builder setMsgBytes(ByteString byteString) {
                copyOnWrite();
                SystemUserError.setMsgBytesOf(this.instance, byteString);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public String getFrom() {
                return this.instance.getFrom();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public ByteString getFromBytes() {
                return this.instance.getFromBytes();
            }

            public Builder setFrom(String str) {
                copyOnWrite();
                SystemUserError.setFromOf(this.instance, str);
                return this;
            }

            public Builder clearFrom() {
                copyOnWrite();
                SystemUserError.clearFromOf(this.instance);
                return this;
            }

            public Builder setFromBytes(ByteString byteString) {
                copyOnWrite();
                SystemUserError.setFromBytesOf(this.instance, byteString);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public String getTo() {
                return this.instance.getTo();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public ByteString getToBytes() {
                return this.instance.getToBytes();
            }

            public Builder setTo(String str) {
                copyOnWrite();
                SystemUserError.setToOf(this.instance, str);
                return this;
            }

            public Builder clearTo() {
                copyOnWrite();
                SystemUserError.clearToOf(this.instance);
                return this;
            }

            public Builder setToBytes(ByteString byteString) {
                copyOnWrite();
                SystemUserError.setToBytesOf(this.instance, byteString);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
            public long getReplyID() {
                return this.instance.getReplyID();
            }

            public Builder setReplyID(long j) {
                copyOnWrite();
                SystemUserError.setReplyIdOf(this.instance, j);
                return this;
            }

            public Builder clearReplyID() {
                copyOnWrite();
                SystemUserError.clearReplyIdOf(this.instance);
                return this;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public int getCodeValue() {
            return this.code_;
        }

        private void setCodeValue(int i) {
            this.code_ = i;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public ErrorSystemUser getCode() {
            ErrorSystemUser forNumber = ErrorSystemUser.forNumber(this.code_);
            return forNumber == null ? ErrorSystemUser.UNRECOGNIZED : forNumber;
        }

        private void setCode(ErrorSystemUser errorSystemUser) {
            this.code_ = errorSystemUser.getNumber();
        }

        private void clearCode() {
            this.code_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public String getMsg() {
            return this.msg_;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public ByteString getMsgBytes() {
            return ByteString.copyFromUtf8(this.msg_);
        }

        private void setMsg(String str) {
            Objects.requireNonNull(str);
            this.msg_ = str;
        }

        private void clearMsg() {
            this.msg_ = getDefaultInstance().getMsg();
        }

        private void setMsgBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.msg_ = byteString.toStringUtf8();
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public String getFrom() {
            return this.from_;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(this.from_);
        }

        private void setFrom(String str) {
            Objects.requireNonNull(str);
            this.from_ = str;
        }

        private void clearFrom() {
            this.from_ = getDefaultInstance().getFrom();
        }

        private void setFromBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.from_ = byteString.toStringUtf8();
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public String getTo() {
            return this.to_;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(this.to_);
        }

        private void setTo(String str) {
            Objects.requireNonNull(str);
            this.to_ = str;
        }

        private void clearTo() {
            this.to_ = getDefaultInstance().getTo();
        }

        private void setToBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.to_ = byteString.toStringUtf8();
        }

        @Override // com.news.chat.proto.im.Official.SystemUserErrorOrBuilder
        public long getReplyID() {
            return this.replyID_;
        }

        private void setReplyID(long j) {
            this.replyID_ = j;
        }

        private void clearReplyID() {
            this.replyID_ = 0;
        }

        public static SystemUserError parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SystemUserError parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SystemUserError parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SystemUserError parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SystemUserError parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SystemUserError parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SystemUserError parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SystemUserError parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SystemUserError parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SystemUserError parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SystemUserError parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SystemUserError parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SystemUserError systemUserError) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(systemUserError);
        }

        public static SystemUserError getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SystemUserError> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SystemUserError();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\f\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0003", new Object[]{"code_", "msg_", "from_", "to_", "replyID_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SystemUserError> parser = PARSER;
                    if (parser == null) {
                        synchronized (SystemUserError.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void setCodeValueOf(SystemUserError systemUserError, int i) {
            systemUserError.setCodeValue(i);
        }

        public static void setCodeOf(SystemUserError systemUserError, ErrorSystemUser errorSystemUser) {
            systemUserError.setCode(errorSystemUser);
        }

        public static void clearCodeOf(SystemUserError systemUserError) {
            systemUserError.clearCode();
        }

        public static void setMsgOf(SystemUserError systemUserError, String str) {
            systemUserError.setMsg(str);
        }

        public static void clearMsgOf(SystemUserError systemUserError) {
            systemUserError.clearMsg();
        }

        public static void setMsgBytesOf(SystemUserError systemUserError, ByteString byteString) {
            systemUserError.setMsgBytes(byteString);
        }

        public static void setFromOf(SystemUserError systemUserError, String str) {
            systemUserError.setFrom(str);
        }

        public static void clearFromOf(SystemUserError systemUserError) {
            systemUserError.clearFrom();
        }

        public static void setFromBytesOf(SystemUserError systemUserError, ByteString byteString) {
            systemUserError.setFromBytes(byteString);
        }

        public static void setToOf(SystemUserError systemUserError, String str) {
            systemUserError.setTo(str);
        }

        public static void clearToOf(SystemUserError systemUserError) {
            systemUserError.clearTo();
        }

        public static void setToBytesOf(SystemUserError systemUserError, ByteString byteString) {
            systemUserError.setToBytes(byteString);
        }

        public static void setReplyIdOf(SystemUserError systemUserError, long j) {
            systemUserError.setReplyID(j);
        }

        public static void clearReplyIdOf(SystemUserError systemUserError) {
            systemUserError.clearReplyID();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SystemUserError.class, DEFAULT_INSTANCE);
        }

        static SystemUserError sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface SystemUserOrBuilder extends MessageLiteOrBuilder {
        ResourceAudio getBodyAudio();

        SystemUser.BodyCase getBodyCase();

        ResourceFile getBodyFile();

        ResourceImage getBodyImage();

        ResourceRtcCall getBodyRtcCall();

        ResourceRtcCancel getBodyRtcCancel();

        ResourceText getBodyText();

        ResourceVideo getBodyVideo();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        MessageLite getDefaultInstanceForType();

        String getFrom();

        ByteString getFromBytes();

        long getID();

        boolean getIsNotification();

        long getTimestamp();

        String getTo();

        ByteString getToBytes();

        boolean hasBodyAudio();

        boolean hasBodyFile();

        boolean hasBodyImage();

        boolean hasBodyRtcCall();

        boolean hasBodyRtcCancel();

        boolean hasBodyText();

        boolean hasBodyVideo();

        @Override // com.google.protobuf.MessageLiteOrBuilder
        boolean isInitialized();
    }

    public static final class SystemUser extends GeneratedMessageLite<SystemUser, SystemUser.Builder> implements SystemUserOrBuilder {
        public static final int BODYAUDIO_FIELD_NUMBER = 8;
        public static final int BODYFILE_FIELD_NUMBER = 7;
        public static final int BODYIMAGE_FIELD_NUMBER = 6;
        public static final int BODYRTCCALL_FIELD_NUMBER = 10;
        public static final int BODYRTCCANCEL_FIELD_NUMBER = 11;
        public static final int BODYTEXT_FIELD_NUMBER = 5;
        public static final int BODYVIDEO_FIELD_NUMBER = 9;
        private static final SystemUser DEFAULT_INSTANCE = new SystemUser();
        public static final int FROM_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int ISNOTIFICATION_FIELD_NUMBER = 12;
        private static volatile Parser<SystemUser> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int TO_FIELD_NUMBER = 4;
        private Object body_;
        private int bodyCase_ = 0;
        private String from_ = "";
        private long iD_;
        private boolean isNotification_;
        private long timestamp_;
        private String to_ = "";

        private SystemUser() {
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public long getID() {
            return this.iD_;
        }

        private void setID(long j) {
            this.iD_ = j;
        }

        private void clearID() {
            this.iD_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long j) {
            this.timestamp_ = j;
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public String getFrom() {
            return this.from_;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(this.from_);
        }

        private void setFrom(String str) {
            Objects.requireNonNull(str);
            this.from_ = str;
        }

        private void clearFrom() {
            this.from_ = getDefaultInstance().getFrom();
        }

        private void setFromBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.from_ = byteString.toStringUtf8();
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public String getTo() {
            return this.to_;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ByteString getToBytes() {
            return ByteString.copyFromUtf8(this.to_);
        }

        private void setTo(String str) {
            Objects.requireNonNull(str);
            this.to_ = str;
        }

        private void clearTo() {
            this.to_ = getDefaultInstance().getTo();
        }

        private void setToBytes(ByteString byteString) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.to_ = byteString.toStringUtf8();
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyText() {
            return this.bodyCase_ == 5;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceText getBodyText() {
            if (this.bodyCase_ == 5) {
                return (ResourceText) this.body_;
            }
            return ResourceText.getDefaultInstance();
        }

        private void setBodyText(ResourceText resourceText) {
            Objects.requireNonNull(resourceText);
            this.body_ = resourceText;
            this.bodyCase_ = 5;
        }

        private void mergeBodyText(ResourceText resourceText) {
            Objects.requireNonNull(resourceText);
            if (this.bodyCase_ != 5 || this.body_ == ResourceText.getDefaultInstance()) {
                this.body_ = resourceText;
            } else {
                this.body_ = ResourceText.newBuilder((ResourceText) this.body_).mergeFrom(resourceText).buildPartial();
            }
            this.bodyCase_ = 5;
        }

        private void clearBodyText() {
            if (this.bodyCase_ == 5) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyImage() {
            return this.bodyCase_ == 6;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceImage getBodyImage() {
            if (this.bodyCase_ == 6) {
                return (ResourceImage) this.body_;
            }
            return ResourceImage.getDefaultInstance();
        }

        private void setBodyImage(ResourceImage resourceImage) {
            Objects.requireNonNull(resourceImage);
            this.body_ = resourceImage;
            this.bodyCase_ = 6;
        }

        private void mergeBodyImage(ResourceImage resourceImage) {
            Objects.requireNonNull(resourceImage);
            if (this.bodyCase_ != 6 || this.body_ == ResourceImage.getDefaultInstance()) {
                this.body_ = resourceImage;
            } else {
                this.body_ = ResourceImage.newBuilder((ResourceImage) this.body_).mergeFrom(resourceImage).buildPartial();
            }
            this.bodyCase_ = 6;
        }

        private void clearBodyImage() {
            if (this.bodyCase_ == 6) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyFile() {
            return this.bodyCase_ == 7;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceFile getBodyFile() {
            if (this.bodyCase_ == 7) {
                return (ResourceFile) this.body_;
            }
            return ResourceFile.getDefaultInstance();
        }

        private void setBodyFile(ResourceFile resourceFile) {
            Objects.requireNonNull(resourceFile);
            this.body_ = resourceFile;
            this.bodyCase_ = 7;
        }

        private void mergeBodyFile(ResourceFile resourceFile) {
            Objects.requireNonNull(resourceFile);
            if (this.bodyCase_ != 7 || this.body_ == ResourceFile.getDefaultInstance()) {
                this.body_ = resourceFile;
            } else {
                this.body_ = ResourceFile.newBuilder((ResourceFile) this.body_).mergeFrom(resourceFile).buildPartial();
            }
            this.bodyCase_ = 7;
        }

        private void clearBodyFile() {
            if (this.bodyCase_ == 7) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyAudio() {
            return this.bodyCase_ == 8;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceAudio getBodyAudio() {
            if (this.bodyCase_ == 8) {
                return (ResourceAudio) this.body_;
            }
            return ResourceAudio.getDefaultInstance();
        }

        private void setBodyAudio(ResourceAudio resourceAudio) {
            Objects.requireNonNull(resourceAudio);
            this.body_ = resourceAudio;
            this.bodyCase_ = 8;
        }

        private void mergeBodyAudio(ResourceAudio resourceAudio) {
            Objects.requireNonNull(resourceAudio);
            if (this.bodyCase_ != 8 || this.body_ == ResourceAudio.getDefaultInstance()) {
                this.body_ = resourceAudio;
            } else {
                this.body_ = ResourceAudio.newBuilder((ResourceAudio) this.body_).mergeFrom(resourceAudio).buildPartial();
            }
            this.bodyCase_ = 8;
        }

        private void clearBodyAudio() {
            if (this.bodyCase_ == 8) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyVideo() {
            return this.bodyCase_ == 9;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceVideo getBodyVideo() {
            if (this.bodyCase_ == 9) {
                return (ResourceVideo) this.body_;
            }
            return ResourceVideo.getDefaultInstance();
        }

        private void setBodyVideo(ResourceVideo resourceVideo) {
            Objects.requireNonNull(resourceVideo);
            this.body_ = resourceVideo;
            this.bodyCase_ = 9;
        }

        private void mergeBodyVideo(ResourceVideo resourceVideo) {
            Objects.requireNonNull(resourceVideo);
            if (this.bodyCase_ != 9 || this.body_ == ResourceVideo.getDefaultInstance()) {
                this.body_ = resourceVideo;
            } else {
                this.body_ = ResourceVideo.newBuilder((ResourceVideo) this.body_).mergeFrom(resourceVideo).buildPartial();
            }
            this.bodyCase_ = 9;
        }

        private void clearBodyVideo() {
            if (this.bodyCase_ == 9) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyRtcCall() {
            return this.bodyCase_ == 10;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceRtcCall getBodyRtcCall() {
            if (this.bodyCase_ == 10) {
                return (ResourceRtcCall) this.body_;
            }
            return ResourceRtcCall.getDefaultInstance();
        }

        private void setBodyRtcCall(ResourceRtcCall resourceRtcCall) {
            Objects.requireNonNull(resourceRtcCall);
            this.body_ = resourceRtcCall;
            this.bodyCase_ = 10;
        }

        private void mergeBodyRtcCall(ResourceRtcCall resourceRtcCall) {
            Objects.requireNonNull(resourceRtcCall);
            if (this.bodyCase_ != 10 || this.body_ == ResourceRtcCall.getDefaultInstance()) {
                this.body_ = resourceRtcCall;
            } else {
                this.body_ = ResourceRtcCall.newBuilder((ResourceRtcCall) this.body_).mergeFrom(resourceRtcCall).buildPartial();
            }
            this.bodyCase_ = 10;
        }

        private void clearBodyRtcCall() {
            if (this.bodyCase_ == 10) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean hasBodyRtcCancel() {
            return this.bodyCase_ == 11;
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public ResourceRtcCancel getBodyRtcCancel() {
            if (this.bodyCase_ == 11) {
                return (ResourceRtcCancel) this.body_;
            }
            return ResourceRtcCancel.getDefaultInstance();
        }

        private void setBodyRtcCancel(ResourceRtcCancel resourceRtcCancel) {
            Objects.requireNonNull(resourceRtcCancel);
            this.body_ = resourceRtcCancel;
            this.bodyCase_ = 11;
        }

        private void mergeBodyRtcCancel(ResourceRtcCancel resourceRtcCancel) {
            Objects.requireNonNull(resourceRtcCancel);
            if (this.bodyCase_ != 11 || this.body_ == ResourceRtcCancel.getDefaultInstance()) {
                this.body_ = resourceRtcCancel;
            } else {
                this.body_ = ResourceRtcCancel.newBuilder((ResourceRtcCancel) this.body_).mergeFrom(resourceRtcCancel).buildPartial();
            }
            this.bodyCase_ = 11;
        }

        private void clearBodyRtcCancel() {
            if (this.bodyCase_ == 11) {
                this.bodyCase_ = 0;
                this.body_ = null;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public boolean getIsNotification() {
            return this.isNotification_;
        }

        private void setIsNotification(boolean z) {
            this.isNotification_ = z;
        }

        private void clearIsNotification() {
            this.isNotification_ = false;
        }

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

            private BodyCase(int i) {
                this.value = i;
            }

            @Deprecated
            public static BodyCase valueOf(int i) {
                return forNumber(i);
            }

            public static BodyCase forNumber(int i) {
                if (i == 0) {
                    return BODY_NOT_SET;
                }
                switch (i) {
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
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
        public BodyCase getBodyCase() {
            return BodyCase.forNumber(this.bodyCase_);
        }

        private void clearBody() {
            this.bodyCase_ = 0;
            this.body_ = null;
        }

        public static SystemUser parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static SystemUser parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static SystemUser parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static SystemUser parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static SystemUser parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static SystemUser parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
        }

        public static SystemUser parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SystemUser parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SystemUser parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SystemUser parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static SystemUser parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SystemUser parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(SystemUser systemUser) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(systemUser);
        }

        public static SystemUser getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SystemUser> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SystemUser();
                case NEW_BUILDER:
                    return new Builder(0);
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\f\u0001\0\u0001\f\f\0\0\0\u0001\u0003\u0002\u0002\u0003\u0208\u0004\u0208\u0005<\0\u0006<\0\u0007<\0\b<\0\t<\0\n<\0\u000b<\0\f\u0007", new Object[]{"body_", "bodyCase_", "iD_", "timestamp_", "from_", "to_", ResourceText.class, ResourceImage.class, ResourceFile.class, ResourceAudio.class, ResourceVideo.class, ResourceRtcCall.class, ResourceRtcCancel.class, "isNotification_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<SystemUser> parser = PARSER;
                    if (parser == null) {
                        synchronized (SystemUser.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static void setIdOf(SystemUser systemUser, long j) {
            systemUser.setID(j);
        }

        public static void clearIdOf(SystemUser systemUser) {
            systemUser.clearID();
        }

        public static void setTimestampOf(SystemUser systemUser, long j) {
            systemUser.setTimestamp(j);
        }

        public static void clearTimestampOf(SystemUser systemUser) {
            systemUser.clearTimestamp();
        }

        public static void setFromOf(SystemUser systemUser, String str) {
            systemUser.setFrom(str);
        }

        public static void clearFromOf(SystemUser systemUser) {
            systemUser.clearFrom();
        }

        public static void setFromBytesOf(SystemUser systemUser, ByteString byteString) {
            systemUser.setFromBytes(byteString);
        }

        public static void setToOf(SystemUser systemUser, String str) {
            systemUser.setTo(str);
        }

        public static void clearToOf(SystemUser systemUser) {
            systemUser.clearTo();
        }

        public static void setToBytesOf(SystemUser systemUser, ByteString byteString) {
            systemUser.setToBytes(byteString);
        }

        public static void setBodyTextOf(SystemUser systemUser, ResourceText resourceText) {
            systemUser.setBodyText(resourceText);
        }

        public static void mergeBodyTextOf(SystemUser systemUser, ResourceText resourceText) {
            systemUser.mergeBodyText(resourceText);
        }

        public static void clearBodyTextOf(SystemUser systemUser) {
            systemUser.clearBodyText();
        }

        public static void setBodyImageOf(SystemUser systemUser, ResourceImage resourceImage) {
            systemUser.setBodyImage(resourceImage);
        }

        public static void mergeBodyImageOf(SystemUser systemUser, ResourceImage resourceImage) {
            systemUser.mergeBodyImage(resourceImage);
        }

        public static void clearBodyImageOf(SystemUser systemUser) {
            systemUser.clearBodyImage();
        }

        public static void setBodyFileOf(SystemUser systemUser, ResourceFile resourceFile) {
            systemUser.setBodyFile(resourceFile);
        }

        public static void mergeBodyFileOf(SystemUser systemUser, ResourceFile resourceFile) {
            systemUser.mergeBodyFile(resourceFile);
        }

        public static void clearBodyFileOf(SystemUser systemUser) {
            systemUser.clearBodyFile();
        }

        public static void setBodyAudioOf(SystemUser systemUser, ResourceAudio resourceAudio) {
            systemUser.setBodyAudio(resourceAudio);
        }

        public static void mergeBodyAudioOf(SystemUser systemUser, ResourceAudio resourceAudio) {
            systemUser.mergeBodyAudio(resourceAudio);
        }

        public static void clearBodyAudioOf(SystemUser systemUser) {
            systemUser.clearBodyAudio();
        }

        public static void setBodyVideoOf(SystemUser systemUser, ResourceVideo resourceVideo) {
            systemUser.setBodyVideo(resourceVideo);
        }

        public static void mergeBodyVideoOf(SystemUser systemUser, ResourceVideo resourceVideo) {
            systemUser.mergeBodyVideo(resourceVideo);
        }

        public static void clearBodyVideoOf(SystemUser systemUser) {
            systemUser.clearBodyVideo();
        }

        public static void setBodyRtcCallOf(SystemUser systemUser, ResourceRtcCall resourceRtcCall) {
            systemUser.setBodyRtcCall(resourceRtcCall);
        }

        public static void mergeBodyRtcCallOf(SystemUser systemUser, ResourceRtcCall resourceRtcCall) {
            systemUser.mergeBodyRtcCall(resourceRtcCall);
        }

        public static void clearBodyRtcCallOf(SystemUser systemUser) {
            systemUser.clearBodyRtcCall();
        }

        public static void setBodyRtcCancelOf(SystemUser systemUser, ResourceRtcCancel resourceRtcCancel) {
            systemUser.setBodyRtcCancel(resourceRtcCancel);
        }

        public static void mergeBodyRtcCancelOf(SystemUser systemUser, ResourceRtcCancel resourceRtcCancel) {
            systemUser.mergeBodyRtcCancel(resourceRtcCancel);
        }

        public static void clearBodyRtcCancelOf(SystemUser systemUser) {
            systemUser.clearBodyRtcCancel();
        }

        public static void setIsNotificationOf(SystemUser systemUser, boolean z) {
            systemUser.setIsNotification(z);
        }

        public static void clearIsNotificationOf(SystemUser systemUser) {
            systemUser.clearIsNotification();
        }

        public static void clearBodyOf(SystemUser systemUser) {
            systemUser.clearBody();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SystemUser, Builder> implements SystemUserOrBuilder {
            public Builder(int i) {
                this();
            }

            private Builder() {
                super(SystemUser.sharedDefaultInstance());
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public long getID() {
                return this.instance.getID();
            }

            public Builder setID(long j) {
                copyOnWrite();
                SystemUser.setIdOf(this.instance, j);
                return this;
            }

            public Builder clearID() {
                copyOnWrite();
                SystemUser.clearIdOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public long getTimestamp() {
                return this.instance.getTimestamp();
            }

            public Builder setTimestamp(long j) {
                copyOnWrite();
                SystemUser.setTimestampOf(this.instance, j);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                SystemUser.clearTimestampOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public String getFrom() {
                return this.instance.getFrom();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ByteString getFromBytes() {
                return this.instance.getFromBytes();
            }

            public Builder setFrom(String str) {
                copyOnWrite();
                SystemUser.setFromOf(this.instance, str);
                return this;
            }

            public Builder clearFrom() {
                copyOnWrite();
                SystemUser.clearFromOf(this.instance);
                return this;
            }

            public Builder setFromBytes(ByteString byteString) {
                copyOnWrite();
                SystemUser.setFromBytesOf(this.instance, byteString);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public String getTo() {
                return this.instance.getTo();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ByteString getToBytes() {
                return this.instance.getToBytes();
            }

            public Builder setTo(String str) {
                copyOnWrite();
                SystemUser.setToOf(this.instance, str);
                return this;
            }

            public Builder clearTo() {
                copyOnWrite();
                SystemUser.clearToOf(this.instance);
                return this;
            }

            public Builder setToBytes(ByteString byteString) {
                copyOnWrite();
                SystemUser.setToBytesOf(this.instance, byteString);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyText() {
                return this.instance.hasBodyText();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceText getBodyText() {
                return this.instance.getBodyText();
            }

            public Builder setBodyText(ResourceText resourceText) {
                copyOnWrite();
                SystemUser.setBodyTextOf(this.instance, resourceText);
                return this;
            }

            public Builder setBodyText(ResourceText.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyTextOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyText(ResourceText resourceText) {
                copyOnWrite();
                SystemUser.mergeBodyTextOf(this.instance, resourceText);
                return this;
            }

            public Builder clearBodyText() {
                copyOnWrite();
                SystemUser.clearBodyTextOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyImage() {
                return this.instance.hasBodyImage();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceImage getBodyImage() {
                return this.instance.getBodyImage();
            }

            public Builder setBodyImage(ResourceImage resourceImage) {
                copyOnWrite();
                SystemUser.setBodyImageOf(this.instance, resourceImage);
                return this;
            }

            public Builder setBodyImage(ResourceImage.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyImageOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyImage(ResourceImage resourceImage) {
                copyOnWrite();
                SystemUser.mergeBodyImageOf(this.instance, resourceImage);
                return this;
            }

            public Builder clearBodyImage() {
                copyOnWrite();
                SystemUser.clearBodyImageOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyFile() {
                return this.instance.hasBodyFile();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceFile getBodyFile() {
                return this.instance.getBodyFile();
            }

            public Builder setBodyFile(ResourceFile resourceFile) {
                copyOnWrite();
                SystemUser.setBodyFileOf(this.instance, resourceFile);
                return this;
            }

            public Builder setBodyFile(ResourceFile.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyFileOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyFile(ResourceFile resourceFile) {
                copyOnWrite();
                SystemUser.mergeBodyFileOf(this.instance, resourceFile);
                return this;
            }

            public Builder clearBodyFile() {
                copyOnWrite();
                SystemUser.clearBodyFileOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyAudio() {
                return this.instance.hasBodyAudio();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceAudio getBodyAudio() {
                return this.instance.getBodyAudio();
            }

            public Builder setBodyAudio(ResourceAudio resourceAudio) {
                copyOnWrite();
                SystemUser.setBodyAudioOf(this.instance, resourceAudio);
                return this;
            }

            public Builder setBodyAudio(ResourceAudio.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyAudioOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyAudio(ResourceAudio resourceAudio) {
                copyOnWrite();
                SystemUser.mergeBodyAudioOf(this.instance, resourceAudio);
                return this;
            }

            public Builder clearBodyAudio() {
                copyOnWrite();
                SystemUser.clearBodyAudioOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyVideo() {
                return this.instance.hasBodyVideo();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceVideo getBodyVideo() {
                return this.instance.getBodyVideo();
            }

            public Builder setBodyVideo(ResourceVideo resourceVideo) {
                copyOnWrite();
                SystemUser.setBodyVideoOf(this.instance, resourceVideo);
                return this;
            }

            public Builder setBodyVideo(ResourceVideo.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyVideoOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyVideo(ResourceVideo resourceVideo) {
                copyOnWrite();
                SystemUser.mergeBodyVideoOf(this.instance, resourceVideo);
                return this;
            }

            public Builder clearBodyVideo() {
                copyOnWrite();
                SystemUser.clearBodyVideoOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyRtcCall() {
                return this.instance.hasBodyRtcCall();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceRtcCall getBodyRtcCall() {
                return this.instance.getBodyRtcCall();
            }

            public Builder setBodyRtcCall(ResourceRtcCall resourceRtcCall) {
                copyOnWrite();
                SystemUser.setBodyRtcCallOf(this.instance, resourceRtcCall);
                return this;
            }

            public Builder setBodyRtcCall(ResourceRtcCall.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyRtcCallOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyRtcCall(ResourceRtcCall resourceRtcCall) {
                copyOnWrite();
                SystemUser.mergeBodyRtcCallOf(this.instance, resourceRtcCall);
                return this;
            }

            public Builder clearBodyRtcCall() {
                copyOnWrite();
                SystemUser.clearBodyRtcCallOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean hasBodyRtcCancel() {
                return this.instance.hasBodyRtcCancel();
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public ResourceRtcCancel getBodyRtcCancel() {
                return this.instance.getBodyRtcCancel();
            }

            public Builder setBodyRtcCancel(ResourceRtcCancel resourceRtcCancel) {
                copyOnWrite();
                SystemUser.setBodyRtcCancelOf(this.instance, resourceRtcCancel);
                return this;
            }

            public Builder setBodyRtcCancel(ResourceRtcCancel.Builder builder) {
                copyOnWrite();
                SystemUser.setBodyRtcCancelOf(this.instance, builder.build());
                return this;
            }

            public Builder mergeBodyRtcCancel(ResourceRtcCancel resourceRtcCancel) {
                copyOnWrite();
                SystemUser.mergeBodyRtcCancelOf(this.instance, resourceRtcCancel);
                return this;
            }

            public Builder clearBodyRtcCancel() {
                copyOnWrite();
                SystemUser.clearBodyRtcCancelOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public boolean getIsNotification() {
                return this.instance.getIsNotification();
            }

            public Builder setIsNotification(boolean z) {
                copyOnWrite();
                SystemUser.setIsNotificationOf(this.instance, z);
                return this;
            }

            public Builder clearIsNotification() {
                copyOnWrite();
                SystemUser.clearIsNotificationOf(this.instance);
                return this;
            }

            @Override // com.news.chat.proto.im.Official.SystemUserOrBuilder
            public BodyCase getBodyCase() {
                return this.instance.getBodyCase();
            }

            public Builder clearBody() {
                copyOnWrite();
                SystemUser.clearBodyOf(this.instance);
                return this;
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SystemUser.class, DEFAULT_INSTANCE);
        }

        static SystemUser sharedDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
}
