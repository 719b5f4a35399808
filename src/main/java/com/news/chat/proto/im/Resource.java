package com.news.chat.proto.im;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Resource {
    private Resource() {
    }

    public enum ResourceType
            implements Internal.EnumLite {
        /**
         * <pre>
         * 预留，表示不属于任何已知的(包含以下)资源类型
         * </pre>
         *
         * <code>Unknown = 0;</code>
         */
        Unknown(0),
        /**
         * <code>Png = 1;</code>
         */
        Png(1),
        /**
         * <code>Jpg = 2;</code>
         */
        Jpg(2),
        /**
         * <code>Gif = 3;</code>
         */
        Gif(3),
        /**
         * <code>Mp4 = 4;</code>
         */
        Mp4(4),
        /**
         * <code>Flv = 5;</code>
         */
        Flv(5),
        /**
         * <code>Zip = 6;</code>
         */
        Zip(6),
        /**
         * <code>Apk = 7;</code>
         */
        Apk(7),
        /**
         * <code>Rar = 8;</code>
         */
        Rar(8),
        /**
         * <pre>
         * 使用webp编码的图片
         * </pre>
         *
         * <code>Webp = 9;</code>
         */
        Webp(9),
        /**
         * <code>lyra = 10;</code>
         */
        lyra(10),
        /**
         * <code>opus = 11;</code>
         */
        opus(11),
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 预留，表示不属于任何已知的(包含以下)资源类型
         * </pre>
         *
         * <code>Unknown = 0;</code>
         */
        public static final int Unknown_VALUE = 0;
        /**
         * <code>Png = 1;</code>
         */
        public static final int Png_VALUE = 1;
        /**
         * <code>Jpg = 2;</code>
         */
        public static final int Jpg_VALUE = 2;
        /**
         * <code>Gif = 3;</code>
         */
        public static final int Gif_VALUE = 3;
        /**
         * <code>Mp4 = 4;</code>
         */
        public static final int Mp4_VALUE = 4;
        /**
         * <code>Flv = 5;</code>
         */
        public static final int Flv_VALUE = 5;
        /**
         * <code>Zip = 6;</code>
         */
        public static final int Zip_VALUE = 6;
        /**
         * <code>Apk = 7;</code>
         */
        public static final int Apk_VALUE = 7;
        /**
         * <code>Rar = 8;</code>
         */
        public static final int Rar_VALUE = 8;
        /**
         * <pre>
         * 使用webp编码的图片
         * </pre>
         *
         * <code>Webp = 9;</code>
         */
        public static final int Webp_VALUE = 9;
        /**
         * <code>lyra = 10;</code>
         */
        public static final int lyra_VALUE = 10;
        /**
         * <code>opus = 11;</code>
         */
        public static final int opus_VALUE = 11;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ResourceType valueOf(int value) {
            return forNumber(value);
        }

        public static ResourceType forNumber(int value) {
            switch (value) {
                case 0:
                    return Unknown;
                case 1:
                    return Png;
                case 2:
                    return Jpg;
                case 3:
                    return Gif;
                case 4:
                    return Mp4;
                case 5:
                    return Flv;
                case 6:
                    return Zip;
                case 7:
                    return Apk;
                case 8:
                    return Rar;
                case 9:
                    return Webp;
                case 10:
                    return lyra;
                case 11:
                    return opus;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ResourceType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ResourceType> internalValueMap =
                new Internal.EnumLiteMap<ResourceType>() {
                    public ResourceType findValueByNumber(int number) {
                        return ResourceType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ResourceTypeVerifier.INSTANCE;
        }

        public static final class ResourceTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ResourceTypeVerifier();

            private ResourceTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return ResourceType.forNumber(number) != null;
            }
        }

        private final int value;

        private ResourceType(int value) {
            this.value = value;
        }
    }

    public enum RtcCancelReason implements Internal.EnumLite {
        /**
         * <code>CancelReasonUnknown = 0;</code>
         */
        CancelReasonUnknown(0),
        /**
         * <code>ReasonBusy = 1;</code>
         */
        ReasonBusy(1),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CancelReasonUnknown = 0;</code>
         */
        public static final int CancelReasonUnknown_VALUE = 0;
        /**
         * <code>ReasonBusy = 1;</code>
         */
        public static final int ReasonBusy_VALUE = 1;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static RtcCancelReason valueOf(int value) {
            return forNumber(value);
        }

        public static RtcCancelReason forNumber(int value) {
            switch (value) {
                case 0:
                    return CancelReasonUnknown;
                case 1:
                    return ReasonBusy;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<RtcCancelReason>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                RtcCancelReason> internalValueMap =
                new Internal.EnumLiteMap<RtcCancelReason>() {
                    public RtcCancelReason findValueByNumber(int number) {
                        return RtcCancelReason.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return RtcCancelReasonVerifier.INSTANCE;
        }

        public static final class RtcCancelReasonVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new RtcCancelReasonVerifier();

            private RtcCancelReasonVerifier() {
            }

            public boolean isInRange(int number) {
                return RtcCancelReason.forNumber(number) != null;
            }
        }

        private final int value;

        private RtcCancelReason(int value) {
            this.value = value;
        }
    }

    public interface ResourceImageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 1;</code>
         */
        int getWidth();

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 2;</code>
         */
        int getHeight();

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        String getThumbUrl();

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        ByteString
        getThumbUrlBytes();

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        String getOriginUrl();

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        ByteString
        getOriginUrlBytes();
    }

    /**
     * <pre>
     * 图片类型
     * </pre>
     */
    public static final class ResourceImage extends
            GeneratedMessageLite<
                    ResourceImage, ResourceImage.Builder> implements
            ResourceImageOrBuilder {
        private ResourceImage() {
            thumbUrl_ = "";
            originUrl_ = "";
        }

        public static final int WIDTH_FIELD_NUMBER = 1;
        private int width_;

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 1;</code>
         */
        public int getWidth() {
            return width_;
        }

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 1;</code>
         */
        private void setWidth(int value) {

            width_ = value;
        }

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 width = 1;</code>
         */
        private void clearWidth() {

            width_ = 0;
        }

        public static final int HEIGHT_FIELD_NUMBER = 2;
        private int height_;

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 2;</code>
         */
        public int getHeight() {
            return height_;
        }

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 2;</code>
         */
        private void setHeight(int value) {

            height_ = value;
        }

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 height = 2;</code>
         */
        private void clearHeight() {

            height_ = 0;
        }

        public static final int THUMBURL_FIELD_NUMBER = 3;
        private String thumbUrl_;

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        public String getThumbUrl() {
            return thumbUrl_;
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        public ByteString
        getThumbUrlBytes() {
            return ByteString.copyFromUtf8(thumbUrl_);
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        private void setThumbUrl(
                String value) {
            value.getClass();

            thumbUrl_ = value;
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        private void setThumbUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            thumbUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 缩略图
         * </pre>
         *
         * <code>string thumbUrl = 3;</code>
         */
        private void clearThumbUrl() {

            thumbUrl_ = getDefaultInstance().getThumbUrl();
        }

        public static final int ORIGINURL_FIELD_NUMBER = 4;
        private String originUrl_;

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        public String getOriginUrl() {
            return originUrl_;
        }

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        public ByteString
        getOriginUrlBytes() {
            return ByteString.copyFromUtf8(originUrl_);
        }

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        private void setOriginUrl(
                String value) {
            value.getClass();

            originUrl_ = value;
        }

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        private void setOriginUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            originUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 原图
         * </pre>
         *
         * <code>string originUrl = 4;</code>
         */
        private void clearOriginUrl() {

            originUrl_ = getDefaultInstance().getOriginUrl();
        }

        public static ResourceImage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceImage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceImage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceImage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceImage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceImage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceImage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceImage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceImage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceImage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceImage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceImage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceImage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 图片类型
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceImage, Builder> implements
                ResourceImageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 图片宽度
             * </pre>
             *
             * <code>int32 width = 1;</code>
             */
            public int getWidth() {
                return instance.getWidth();
            }

            /**
             * <pre>
             * 图片宽度
             * </pre>
             *
             * <code>int32 width = 1;</code>
             */
            public Builder setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            /**
             * <pre>
             * 图片宽度
             * </pre>
             *
             * <code>int32 width = 1;</code>
             */
            public Builder clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            /**
             * <pre>
             * 图片高度
             * </pre>
             *
             * <code>int32 height = 2;</code>
             */
            public int getHeight() {
                return instance.getHeight();
            }

            /**
             * <pre>
             * 图片高度
             * </pre>
             *
             * <code>int32 height = 2;</code>
             */
            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            /**
             * <pre>
             * 图片高度
             * </pre>
             *
             * <code>int32 height = 2;</code>
             */
            public Builder clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

            /**
             * <pre>
             * 缩略图
             * </pre>
             *
             * <code>string thumbUrl = 3;</code>
             */
            public String getThumbUrl() {
                return instance.getThumbUrl();
            }

            /**
             * <pre>
             * 缩略图
             * </pre>
             *
             * <code>string thumbUrl = 3;</code>
             */
            public ByteString
            getThumbUrlBytes() {
                return instance.getThumbUrlBytes();
            }

            /**
             * <pre>
             * 缩略图
             * </pre>
             *
             * <code>string thumbUrl = 3;</code>
             */
            public Builder setThumbUrl(
                    String value) {
                copyOnWrite();
                instance.setThumbUrl(value);
                return this;
            }

            /**
             * <pre>
             * 缩略图
             * </pre>
             *
             * <code>string thumbUrl = 3;</code>
             */
            public Builder clearThumbUrl() {
                copyOnWrite();
                instance.clearThumbUrl();
                return this;
            }

            /**
             * <pre>
             * 缩略图
             * </pre>
             *
             * <code>string thumbUrl = 3;</code>
             */
            public Builder setThumbUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setThumbUrlBytes(value);
                return this;
            }

            /**
             * <pre>
             * 原图
             * </pre>
             *
             * <code>string originUrl = 4;</code>
             */
            public String getOriginUrl() {
                return instance.getOriginUrl();
            }

            /**
             * <pre>
             * 原图
             * </pre>
             *
             * <code>string originUrl = 4;</code>
             */
            public ByteString
            getOriginUrlBytes() {
                return instance.getOriginUrlBytes();
            }

            /**
             * <pre>
             * 原图
             * </pre>
             *
             * <code>string originUrl = 4;</code>
             */
            public Builder setOriginUrl(
                    String value) {
                copyOnWrite();
                instance.setOriginUrl(value);
                return this;
            }

            /**
             * <pre>
             * 原图
             * </pre>
             *
             * <code>string originUrl = 4;</code>
             */
            public Builder clearOriginUrl() {
                copyOnWrite();
                instance.clearOriginUrl();
                return this;
            }

            /**
             * <pre>
             * 原图
             * </pre>
             *
             * <code>string originUrl = 4;</code>
             */
            public Builder setOriginUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOriginUrlBytes(value);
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
                    return new ResourceImage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "width_",
                            "height_",
                            "thumbUrl_",
                            "originUrl_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                                    "\u0003\u0208\u0004\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceImage> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceImage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceImage>(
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

        private static final ResourceImage DEFAULT_INSTANCE;

        static {
            ResourceImage defaultInstance = new ResourceImage();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceImage.class, defaultInstance);
        }

        public static ResourceImage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceImage> PARSER;

        public static Parser<ResourceImage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceVideoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        int getTypeValue();

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        ResourceType getType();

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        String getOriginUrl();

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        ByteString
        getOriginUrlBytes();
    }

    /**
     * <pre>
     * 视频类型
     * </pre>
     */
    public static final class ResourceVideo extends
            GeneratedMessageLite<
                    ResourceVideo, ResourceVideo.Builder> implements
            ResourceVideoOrBuilder {
        private ResourceVideo() {
            originUrl_ = "";
        }

        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        public ResourceType getType() {
            ResourceType result = ResourceType.forNumber(type_);
            return result == null ? ResourceType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void setType(ResourceType value) {
            type_ = value.getNumber();
        }

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void setTypeValue(int value) {
            type_ = value;
        }

        /**
         * <pre>
         * 视频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        public static final int ORIGINURL_FIELD_NUMBER = 2;
        private String originUrl_;

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        public String getOriginUrl() {
            return originUrl_;
        }

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        public ByteString
        getOriginUrlBytes() {
            return ByteString.copyFromUtf8(originUrl_);
        }

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void setOriginUrl(
                String value) {
            value.getClass();

            originUrl_ = value;
        }

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void setOriginUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            originUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 视频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void clearOriginUrl() {

            originUrl_ = getDefaultInstance().getOriginUrl();
        }

        public static ResourceVideo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceVideo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceVideo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceVideo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceVideo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceVideo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceVideo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceVideo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceVideo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceVideo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceVideo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceVideo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceVideo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 视频类型
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceVideo, Builder> implements
                ResourceVideoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 视频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <pre>
             * 视频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <pre>
             * 视频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public ResourceType getType() {
                return instance.getType();
            }

            /**
             * <pre>
             * 视频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder setType(ResourceType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <pre>
             * 视频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <pre>
             * 视频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public String getOriginUrl() {
                return instance.getOriginUrl();
            }

            /**
             * <pre>
             * 视频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public ByteString
            getOriginUrlBytes() {
                return instance.getOriginUrlBytes();
            }

            /**
             * <pre>
             * 视频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder setOriginUrl(
                    String value) {
                copyOnWrite();
                instance.setOriginUrl(value);
                return this;
            }

            /**
             * <pre>
             * 视频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder clearOriginUrl() {
                copyOnWrite();
                instance.clearOriginUrl();
                return this;
            }

            /**
             * <pre>
             * 视频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder setOriginUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOriginUrlBytes(value);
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
                    return new ResourceVideo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "type_",
                            "originUrl_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceVideo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceVideo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceVideo>(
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

        private static final ResourceVideo DEFAULT_INSTANCE;

        static {
            ResourceVideo defaultInstance = new ResourceVideo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceVideo.class, defaultInstance);
        }

        public static ResourceVideo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceVideo> PARSER;

        public static Parser<ResourceVideo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceAudioOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        int getTypeValue();

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        ResourceType getType();

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        String getOriginUrl();

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        ByteString
        getOriginUrlBytes();
    }

    /**
     * <pre>
     * 音频类型
     * </pre>
     */
    public static final class ResourceAudio extends
            GeneratedMessageLite<
                    ResourceAudio, ResourceAudio.Builder> implements
            ResourceAudioOrBuilder {
        private ResourceAudio() {
            originUrl_ = "";
        }

        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        public ResourceType getType() {
            ResourceType result = ResourceType.forNumber(type_);
            return result == null ? ResourceType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void setType(ResourceType value) {
            type_ = value.getNumber();
        }

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void setTypeValue(int value) {
            type_ = value;
        }

        /**
         * <pre>
         * 音频类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        public static final int ORIGINURL_FIELD_NUMBER = 2;
        private String originUrl_;

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        public String getOriginUrl() {
            return originUrl_;
        }

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        public ByteString
        getOriginUrlBytes() {
            return ByteString.copyFromUtf8(originUrl_);
        }

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void setOriginUrl(
                String value) {
            value.getClass();

            originUrl_ = value;
        }

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void setOriginUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            originUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 音频
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void clearOriginUrl() {

            originUrl_ = getDefaultInstance().getOriginUrl();
        }

        public static ResourceAudio parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceAudio parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceAudio parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceAudio parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceAudio parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceAudio parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceAudio parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceAudio parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceAudio parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceAudio parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceAudio parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceAudio parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceAudio prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 音频类型
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceAudio, Builder> implements
                ResourceAudioOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 音频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <pre>
             * 音频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <pre>
             * 音频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public ResourceType getType() {
                return instance.getType();
            }

            /**
             * <pre>
             * 音频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder setType(ResourceType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <pre>
             * 音频类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <pre>
             * 音频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public String getOriginUrl() {
                return instance.getOriginUrl();
            }

            /**
             * <pre>
             * 音频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public ByteString
            getOriginUrlBytes() {
                return instance.getOriginUrlBytes();
            }

            /**
             * <pre>
             * 音频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder setOriginUrl(
                    String value) {
                copyOnWrite();
                instance.setOriginUrl(value);
                return this;
            }

            /**
             * <pre>
             * 音频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder clearOriginUrl() {
                copyOnWrite();
                instance.clearOriginUrl();
                return this;
            }

            /**
             * <pre>
             * 音频
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder setOriginUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOriginUrlBytes(value);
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
                    return new ResourceAudio();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "type_",
                            "originUrl_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceAudio> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceAudio.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceAudio>(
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

        private static final ResourceAudio DEFAULT_INSTANCE;

        static {
            ResourceAudio defaultInstance = new ResourceAudio();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceAudio.class, defaultInstance);
        }

        public static ResourceAudio getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceAudio> PARSER;

        public static Parser<ResourceAudio> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceFileOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        int getTypeValue();

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        ResourceType getType();

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        String getOriginUrl();

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        ByteString
        getOriginUrlBytes();
    }

    /**
     * <pre>
     * 文件类型 
     * </pre>
     */
    public static final class ResourceFile extends
            GeneratedMessageLite<
                    ResourceFile, ResourceFile.Builder> implements
            ResourceFileOrBuilder {
        private ResourceFile() {
            originUrl_ = "";
        }

        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        public ResourceType getType() {
            ResourceType result = ResourceType.forNumber(type_);
            return result == null ? ResourceType.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void setType(ResourceType value) {
            type_ = value.getNumber();
        }

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void setTypeValue(int value) {
            type_ = value;
        }

        /**
         * <pre>
         * 文件类型
         * </pre>
         *
         * <code>ResourceType type = 1;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        public static final int ORIGINURL_FIELD_NUMBER = 2;
        private String originUrl_;

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        public String getOriginUrl() {
            return originUrl_;
        }

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        public ByteString
        getOriginUrlBytes() {
            return ByteString.copyFromUtf8(originUrl_);
        }

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void setOriginUrl(
                String value) {
            value.getClass();

            originUrl_ = value;
        }

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void setOriginUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            originUrl_ = value.toStringUtf8();
        }

        /**
         * <pre>
         * 文件
         * </pre>
         *
         * <code>string originUrl = 2;</code>
         */
        private void clearOriginUrl() {

            originUrl_ = getDefaultInstance().getOriginUrl();
        }

        public static ResourceFile parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceFile parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceFile parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceFile parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceFile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceFile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceFile parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceFile parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceFile parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceFile parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceFile parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceFile parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceFile prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 文件类型 
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceFile, Builder> implements
                ResourceFileOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 文件类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <pre>
             * 文件类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <pre>
             * 文件类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public ResourceType getType() {
                return instance.getType();
            }

            /**
             * <pre>
             * 文件类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder setType(ResourceType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <pre>
             * 文件类型
             * </pre>
             *
             * <code>ResourceType type = 1;</code>
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <pre>
             * 文件
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public String getOriginUrl() {
                return instance.getOriginUrl();
            }

            /**
             * <pre>
             * 文件
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public ByteString
            getOriginUrlBytes() {
                return instance.getOriginUrlBytes();
            }

            /**
             * <pre>
             * 文件
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder setOriginUrl(
                    String value) {
                copyOnWrite();
                instance.setOriginUrl(value);
                return this;
            }

            /**
             * <pre>
             * 文件
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder clearOriginUrl() {
                copyOnWrite();
                instance.clearOriginUrl();
                return this;
            }

            /**
             * <pre>
             * 文件
             * </pre>
             *
             * <code>string originUrl = 2;</code>
             */
            public Builder setOriginUrlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOriginUrlBytes(value);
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
                    return new ResourceFile();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "type_",
                            "originUrl_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceFile> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceFile.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceFile>(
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

        private static final ResourceFile DEFAULT_INSTANCE;

        static {
            ResourceFile defaultInstance = new ResourceFile();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceFile.class, defaultInstance);
        }

        public static ResourceFile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceFile> PARSER;

        public static Parser<ResourceFile> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceTextOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 文本消息
         * </pre>
         *
         * <code>bytes text = 1;</code>
         */
        ByteString getText();
    }

    /**
     * <pre>
     * 文本类型
     * </pre>
     */
    public static final class ResourceText extends
            GeneratedMessageLite<
                    ResourceText, ResourceText.Builder> implements
            ResourceTextOrBuilder {
        private ResourceText() {
            text_ = ByteString.EMPTY;
        }

        public static final int TEXT_FIELD_NUMBER = 1;
        private ByteString text_;

        /**
         * <pre>
         * 文本消息
         * </pre>
         *
         * <code>bytes text = 1;</code>
         */
        public ByteString getText() {
            return text_;
        }

        /**
         * <pre>
         * 文本消息
         * </pre>
         *
         * <code>bytes text = 1;</code>
         */
        private void setText(ByteString value) {
            value.getClass();

            text_ = value;
        }

        /**
         * <pre>
         * 文本消息
         * </pre>
         *
         * <code>bytes text = 1;</code>
         */
        private void clearText() {

            text_ = getDefaultInstance().getText();
        }

        public static ResourceText parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceText parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceText parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceText parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceText parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceText parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceText parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceText parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceText parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceText parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceText parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceText parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceText prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 文本类型
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceText, Builder> implements
                ResourceTextOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 文本消息
             * </pre>
             *
             * <code>bytes text = 1;</code>
             */
            public ByteString getText() {
                return instance.getText();
            }

            /**
             * <pre>
             * 文本消息
             * </pre>
             *
             * <code>bytes text = 1;</code>
             */
            public Builder setText(ByteString value) {
                copyOnWrite();
                instance.setText(value);
                return this;
            }

            /**
             * <pre>
             * 文本消息
             * </pre>
             *
             * <code>bytes text = 1;</code>
             */
            public Builder clearText() {
                copyOnWrite();
                instance.clearText();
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
                    return new ResourceText();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "text_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceText> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceText.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceText>(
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

        private static final ResourceText DEFAULT_INSTANCE;

        static {
            ResourceText defaultInstance = new ResourceText();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceText.class, defaultInstance);
        }

        public static ResourceText getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceText> PARSER;

        public static Parser<ResourceText> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceLocationOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>float lat = 1;</code>
         */
        float getLat();

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>float lng = 2;</code>
         */
        float getLng();
    }

    /**
     * <pre>
     * 地理位置
     * </pre>
     */
    public static final class ResourceLocation extends
            GeneratedMessageLite<
                    ResourceLocation, ResourceLocation.Builder> implements
            ResourceLocationOrBuilder {
        private ResourceLocation() {
        }

        public static final int LAT_FIELD_NUMBER = 1;
        private float lat_;

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>float lat = 1;</code>
         */
        public float getLat() {
            return lat_;
        }

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>float lat = 1;</code>
         */
        private void setLat(float value) {

            lat_ = value;
        }

        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * <code>float lat = 1;</code>
         */
        private void clearLat() {

            lat_ = 0F;
        }

        public static final int LNG_FIELD_NUMBER = 2;
        private float lng_;

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>float lng = 2;</code>
         */
        public float getLng() {
            return lng_;
        }

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>float lng = 2;</code>
         */
        private void setLng(float value) {

            lng_ = value;
        }

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * <code>float lng = 2;</code>
         */
        private void clearLng() {

            lng_ = 0F;
        }

        public static ResourceLocation parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceLocation parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceLocation parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceLocation parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceLocation parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceLocation parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceLocation parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceLocation parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceLocation parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceLocation parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceLocation parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceLocation parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceLocation prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 地理位置
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceLocation, Builder> implements
                ResourceLocationOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>float lat = 1;</code>
             */
            public float getLat() {
                return instance.getLat();
            }

            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>float lat = 1;</code>
             */
            public Builder setLat(float value) {
                copyOnWrite();
                instance.setLat(value);
                return this;
            }

            /**
             * <pre>
             * 纬度
             * </pre>
             *
             * <code>float lat = 1;</code>
             */
            public Builder clearLat() {
                copyOnWrite();
                instance.clearLat();
                return this;
            }

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>float lng = 2;</code>
             */
            public float getLng() {
                return instance.getLng();
            }

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>float lng = 2;</code>
             */
            public Builder setLng(float value) {
                copyOnWrite();
                instance.setLng(value);
                return this;
            }

            /**
             * <pre>
             * 经度
             * </pre>
             *
             * <code>float lng = 2;</code>
             */
            public Builder clearLng() {
                copyOnWrite();
                instance.clearLng();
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
                    return new ResourceLocation();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "lat_",
                            "lng_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceLocation> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceLocation.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceLocation>(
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

        private static final ResourceLocation DEFAULT_INSTANCE;

        static {
            ResourceLocation defaultInstance = new ResourceLocation();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceLocation.class, defaultInstance);
        }

        public static ResourceLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceLocation> PARSER;

        public static Parser<ResourceLocation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceRtcCallOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>SdkType sdk = 1;</code>
         */
        int getSdkValue();

        /**
         * <code>SdkType sdk = 1;</code>
         */
        Definition.SdkType getSdk();

        /**
         * <code>string signature = 2;</code>
         */
        String getSignature();

        /**
         * <code>string signature = 2;</code>
         */
        ByteString
        getSignatureBytes();
    }

    public static final class ResourceRtcCall extends
            GeneratedMessageLite<
                    ResourceRtcCall, ResourceRtcCall.Builder> implements
            ResourceRtcCallOrBuilder {
        private ResourceRtcCall() {
            signature_ = "";
        }

        public static final int SDK_FIELD_NUMBER = 1;
        private int sdk_;

        /**
         * <code>SdkType sdk = 1;</code>
         */
        public int getSdkValue() {
            return sdk_;
        }

        /**
         * <code>SdkType sdk = 1;</code>
         */
        public Definition.SdkType getSdk() {
            Definition.SdkType result = Definition.SdkType.forNumber(sdk_);
            return result == null ? Definition.SdkType.UNRECOGNIZED : result;
        }

        /**
         * <code>SdkType sdk = 1;</code>
         */
        private void setSdk(Definition.SdkType value) {
            sdk_ = value.getNumber();
        }

        /**
         * <code>SdkType sdk = 1;</code>
         */
        private void setSdkValue(int value) {
            sdk_ = value;
        }

        /**
         * <code>SdkType sdk = 1;</code>
         */
        private void clearSdk() {

            sdk_ = 0;
        }

        public static final int SIGNATURE_FIELD_NUMBER = 2;
        private String signature_;

        /**
         * <code>string signature = 2;</code>
         */
        public String getSignature() {
            return signature_;
        }

        /**
         * <code>string signature = 2;</code>
         */
        public ByteString
        getSignatureBytes() {
            return ByteString.copyFromUtf8(signature_);
        }

        /**
         * <code>string signature = 2;</code>
         */
        private void setSignature(
                String value) {
            value.getClass();

            signature_ = value;
        }

        /**
         * <code>string signature = 2;</code>
         */
        private void setSignatureBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            signature_ = value.toStringUtf8();
        }

        /**
         * <code>string signature = 2;</code>
         */
        private void clearSignature() {

            signature_ = getDefaultInstance().getSignature();
        }

        public static ResourceRtcCall parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceRtcCall parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceRtcCall parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceRtcCall parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceRtcCall parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceRtcCall parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceRtcCall parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceRtcCall parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceRtcCall parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceRtcCall parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceRtcCall parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceRtcCall parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceRtcCall prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceRtcCall, Builder> implements
                ResourceRtcCallOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>SdkType sdk = 1;</code>
             */
            public int getSdkValue() {
                return instance.getSdkValue();
            }

            /**
             * <code>SdkType sdk = 1;</code>
             */
            public Builder setSdkValue(int value) {
                copyOnWrite();
                instance.setSdkValue(value);
                return this;
            }

            /**
             * <code>SdkType sdk = 1;</code>
             */
            public Definition.SdkType getSdk() {
                return instance.getSdk();
            }

            /**
             * <code>SdkType sdk = 1;</code>
             */
            public Builder setSdk(Definition.SdkType value) {
                copyOnWrite();
                instance.setSdk(value);
                return this;
            }

            /**
             * <code>SdkType sdk = 1;</code>
             */
            public Builder clearSdk() {
                copyOnWrite();
                instance.clearSdk();
                return this;
            }

            /**
             * <code>string signature = 2;</code>
             */
            public String getSignature() {
                return instance.getSignature();
            }

            /**
             * <code>string signature = 2;</code>
             */
            public ByteString
            getSignatureBytes() {
                return instance.getSignatureBytes();
            }

            /**
             * <code>string signature = 2;</code>
             */
            public Builder setSignature(
                    String value) {
                copyOnWrite();
                instance.setSignature(value);
                return this;
            }

            /**
             * <code>string signature = 2;</code>
             */
            public Builder clearSignature() {
                copyOnWrite();
                instance.clearSignature();
                return this;
            }

            /**
             * <code>string signature = 2;</code>
             */
            public Builder setSignatureBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSignatureBytes(value);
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
                    return new ResourceRtcCall();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "sdk_",
                            "signature_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceRtcCall> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceRtcCall.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceRtcCall>(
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

        private static final ResourceRtcCall DEFAULT_INSTANCE;

        static {
            ResourceRtcCall defaultInstance = new ResourceRtcCall();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceRtcCall.class, defaultInstance);
        }

        public static ResourceRtcCall getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceRtcCall> PARSER;

        public static Parser<ResourceRtcCall> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ResourceRtcCancelOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 reason = 1;</code>
         */
        int getReason();

        /**
         * <code>string signature = 2;</code>
         */
        String getSignature();

        /**
         * <code>string signature = 2;</code>
         */
        ByteString
        getSignatureBytes();
    }

    public static final class ResourceRtcCancel extends
            GeneratedMessageLite<
                    ResourceRtcCancel, ResourceRtcCancel.Builder> implements
            ResourceRtcCancelOrBuilder {
        private ResourceRtcCancel() {
            signature_ = "";
        }

        public static final int REASON_FIELD_NUMBER = 1;
        private int reason_;

        /**
         * <code>int32 reason = 1;</code>
         */
        public int getReason() {
            return reason_;
        }

        /**
         * <code>int32 reason = 1;</code>
         */
        private void setReason(int value) {

            reason_ = value;
        }

        /**
         * <code>int32 reason = 1;</code>
         */
        private void clearReason() {

            reason_ = 0;
        }

        public static final int SIGNATURE_FIELD_NUMBER = 2;
        private String signature_;

        /**
         * <code>string signature = 2;</code>
         */
        public String getSignature() {
            return signature_;
        }

        /**
         * <code>string signature = 2;</code>
         */
        public ByteString
        getSignatureBytes() {
            return ByteString.copyFromUtf8(signature_);
        }

        /**
         * <code>string signature = 2;</code>
         */
        private void setSignature(
                String value) {
            value.getClass();

            signature_ = value;
        }

        /**
         * <code>string signature = 2;</code>
         */
        private void setSignatureBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            signature_ = value.toStringUtf8();
        }

        /**
         * <code>string signature = 2;</code>
         */
        private void clearSignature() {

            signature_ = getDefaultInstance().getSignature();
        }

        public static ResourceRtcCancel parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceRtcCancel parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceRtcCancel parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceRtcCancel parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceRtcCancel parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ResourceRtcCancel parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ResourceRtcCancel parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceRtcCancel parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceRtcCancel parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ResourceRtcCancel parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ResourceRtcCancel parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ResourceRtcCancel parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ResourceRtcCancel prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ResourceRtcCancel, Builder> implements
                ResourceRtcCancelOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 reason = 1;</code>
             */
            public int getReason() {
                return instance.getReason();
            }

            /**
             * <code>int32 reason = 1;</code>
             */
            public Builder setReason(int value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>int32 reason = 1;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string signature = 2;</code>
             */
            public String getSignature() {
                return instance.getSignature();
            }

            /**
             * <code>string signature = 2;</code>
             */
            public ByteString
            getSignatureBytes() {
                return instance.getSignatureBytes();
            }

            /**
             * <code>string signature = 2;</code>
             */
            public Builder setSignature(
                    String value) {
                copyOnWrite();
                instance.setSignature(value);
                return this;
            }

            /**
             * <code>string signature = 2;</code>
             */
            public Builder clearSignature() {
                copyOnWrite();
                instance.clearSignature();
                return this;
            }

            /**
             * <code>string signature = 2;</code>
             */
            public Builder setSignatureBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSignatureBytes(value);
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
                    return new ResourceRtcCancel();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "reason_",
                            "signature_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ResourceRtcCancel> parser = PARSER;
                    if (parser == null) {
                        synchronized (ResourceRtcCancel.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ResourceRtcCancel>(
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

        private static final ResourceRtcCancel DEFAULT_INSTANCE;

        static {
            ResourceRtcCancel defaultInstance = new ResourceRtcCancel();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    ResourceRtcCancel.class, defaultInstance);
        }

        public static ResourceRtcCancel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ResourceRtcCancel> PARSER;

        public static Parser<ResourceRtcCancel> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
