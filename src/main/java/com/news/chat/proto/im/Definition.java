/*
 * Holds five small enums for the protocol: SDK kind, client resource, protocol version, internal
 * error code and internal packet id. Each follows the protobuf Lite enum pattern. The constructor
 * stores the number, and getNumber returns it, throwing only for UNRECOGNIZED. forNumber maps
 * numbers back to constants, returning null for anything not listed. The value map, the verifier
 * and the deprecated valueOf all go through forNumber, so a new constant needs its entry in the
 * list, its _VALUE field and its branch in forNumber together.
 */
package com.news.chat.proto.im;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Container only: a private constructor, no state, nested enums.
 */
public final class Definition {
    private Definition() {
    }

    /**
     * Registers nothing; the empty body makes a call with any registry, even null, a no-op.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Only the numbers 0 and 1 are known; any other number, 2 or -1 for instance, resolves to
     * null.
     */
    public enum SdkType implements Internal.EnumLite {
        SdkTypeUnknown(0),
        SdkTypeAgora(1),
        UNRECOGNIZED(-1);
        
        /**
         * Compile-time copies of the constructor numbers, usable as case labels; keep them equal
         * to the numbers passed to the constructors.
         */
        public static final int SdkTypeAgora_VALUE = 1;
        public static final int SdkTypeUnknown_VALUE = 0;
        /**
         * Shared lookup that forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<SdkType> internalValueMap = new Internal.EnumLiteMap<SdkType>() {
            @Override
            public SdkType findValueByNumber(int number) {
                return SdkType.forNumber(number);
            }
        };
        private final int value;

        /**
         * Checks 0, then rejects every number other than 1 before returning the constant for 1.
         * For example, forNumber(5) returns null.
         */
        public static SdkType forNumber(int i) {
            if (i == 0) {
                return SdkTypeUnknown;
            }
            if (i != 1) {
                return null;
            }
            return SdkTypeAgora;
        }

        public static Internal.EnumLiteMap<SdkType> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return SdkTypeVerifier.INSTANCE;
        }

        /**
         * Same result as forNumber, null included.
         */
        @Deprecated
        public static SdkType valueOf(int i) {
            return forNumber(i);
        }

        SdkType(int i) {
            this.value = i;
        }

        /**
         * isInRange is true only for 0 and 1, the numbers forNumber resolves.
         */
        public static final class SdkTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new SdkTypeVerifier();

            private SdkTypeVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return SdkType.forNumber(i) != null;
            }
        }

        /**
         * Returns the stored number; only UNRECOGNIZED, whose -1 is no real value, throws.
         */
        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    /**
     * Numbers 0 to 5 run without gaps, so the verifier accepts exactly 0 through 5.
     */
    public enum ClientResource implements Internal.EnumLite {
        ResourceUnknown(0),
        ResourceServer(1),
        ResourceMobile(2),
        ResourcePCWindows(3),
        ResourcePCMac(4),
        ResourcePCLinux(5),
        UNRECOGNIZED(-1);
        
        public static final int ResourceMobile_VALUE = 2;
        public static final int ResourcePCLinux_VALUE = 5;
        public static final int ResourcePCMac_VALUE = 4;
        public static final int ResourcePCWindows_VALUE = 3;
        public static final int ResourceServer_VALUE = 1;
        public static final int ResourceUnknown_VALUE = 0;
        private static final Internal.EnumLiteMap<ClientResource> internalValueMap = new Internal.EnumLiteMap<ClientResource>() {
            @Override
            public ClientResource findValueByNumber(int number) {
                return ClientResource.forNumber(number);
            }
        };
        private final int value;

        /**
         * Tests 0 to 4 in order, then treats anything except 5 as unknown. For example,
         * forNumber(3) returns ResourcePCWindows and forNumber(6) returns null.
         */
        public static ClientResource forNumber(int i) {
            if (i == 0) {
                return ResourceUnknown;
            }
            if (i == 1) {
                return ResourceServer;
            }
            if (i == 2) {
                return ResourceMobile;
            }
            if (i == 3) {
                return ResourcePCWindows;
            }
            if (i == 4) {
                return ResourcePCMac;
            }
            if (i != 5) {
                return null;
            }
            return ResourcePCLinux;
        }

        public static Internal.EnumLiteMap<ClientResource> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ClientResourceVerifier.INSTANCE;
        }

        @Deprecated
        public static ClientResource valueOf(int i) {
            return forNumber(i);
        }

        ClientResource(int i) {
            this.value = i;
        }

        /**
         * Stateless singleton whose answer comes wholly from forNumber.
         */
        public static final class ClientResourceVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ClientResourceVerifier();

            private ClientResourceVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return ClientResource.forNumber(i) != null;
            }
        }

        /**
         * Throws only for UNRECOGNIZED; each listed constant returns the number it was built with.
         */
        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    /**
     * Only 0 and 1 are known. A version number of 2 or higher maps to null, not to UNRECOGNIZED.
     */
    public enum ProtocolVersion implements Internal.EnumLite {
        v0(0),
        V1(1),
        UNRECOGNIZED(-1);
        
        public static final int V1_VALUE = 1;
        public static final int v0_VALUE = 0;
        private static final Internal.EnumLiteMap<ProtocolVersion> internalValueMap = new Internal.EnumLiteMap<ProtocolVersion>() {
            @Override
            public ProtocolVersion findValueByNumber(int number) {
                return ProtocolVersion.forNumber(number);
            }
        };
        private final int value;

        /**
         * 0 gives v0, 1 gives V1, and any other number gives null.
         */
        public static ProtocolVersion forNumber(int i) {
            if (i == 0) {
                return v0;
            }
            if (i != 1) {
                return null;
            }
            return V1;
        }

        public static Internal.EnumLiteMap<ProtocolVersion> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ProtocolVersionVerifier.INSTANCE;
        }

        @Deprecated
        public static ProtocolVersion valueOf(int i) {
            return forNumber(i);
        }

        ProtocolVersion(int i) {
            this.value = i;
        }

        /**
         * isInRange is true for 0 and 1 only.
         */
        public static final class ProtocolVersionVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ProtocolVersionVerifier();

            private ProtocolVersionVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return ProtocolVersion.forNumber(i) != null;
            }
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    /**
     * Besides 0, codes run from 501 to 505. Numbers 1 to 500 are not codes here and resolve to
     * null.
     */
    public enum InternalErrorCode implements Internal.EnumLite {
        errorUnknown(0),
        errorInternalServer(501),
        errorSessionConflict(502),
        errorSessionAuthenticate(503),
        errorMaxConnectionsOverflow(504),
        errorSessionNotExists(505),
        UNRECOGNIZED(-1);
        
        public static final int errorInternalServer_VALUE = 501;
        public static final int errorMaxConnectionsOverflow_VALUE = 504;
        public static final int errorSessionAuthenticate_VALUE = 503;
        public static final int errorSessionConflict_VALUE = 502;
        public static final int errorSessionNotExists_VALUE = 505;
        public static final int errorUnknown_VALUE = 0;
        private static final Internal.EnumLiteMap<InternalErrorCode> internalValueMap = new Internal.EnumLiteMap<InternalErrorCode>() {
            @Override
            public InternalErrorCode findValueByNumber(int number) {
                return InternalErrorCode.forNumber(number);
            }
        };
        private final int value;

        /**
         * Checks each known number in turn. forNumber(503) passes the 0, 501 and 502 tests and
         * returns errorSessionAuthenticate. forNumber(506) fails the final test against 505 and
         * returns null.
         */
        public static InternalErrorCode forNumber(int i) {
            if (i == 0) {
                return errorUnknown;
            }
            if (i == 501) {
                return errorInternalServer;
            }
            if (i == 502) {
                return errorSessionConflict;
            }
            if (i == 503) {
                return errorSessionAuthenticate;
            }
            if (i == 504) {
                return errorMaxConnectionsOverflow;
            }
            if (i != 505) {
                return null;
            }
            return errorSessionNotExists;
        }

        public static Internal.EnumLiteMap<InternalErrorCode> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return InternalErrorCodeVerifier.INSTANCE;
        }

        @Deprecated
        public static InternalErrorCode valueOf(int i) {
            return forNumber(i);
        }

        InternalErrorCode(int i) {
            this.value = i;
        }

        /**
         * Accepts 0 and 501 to 505; it rejects 500 and 506.
         */
        public static final class InternalErrorCodeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new InternalErrorCodeVerifier();

            private InternalErrorCodeVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return InternalErrorCode.forNumber(i) != null;
            }
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    /**
     * Its numbers 1 and 2 equal those of Command.CommandType.InternalCmdError and
     * InternalCmdConflict. The two enums are still separate types, and no code here converts one
     * to the other.
     */
    public enum InternalPacketID implements Internal.EnumLite {
        internalID(0),
        internalErrorID(1),
        internalConflictID(2),
        UNRECOGNIZED(-1);
        
        public static final int internalConflictID_VALUE = 2;
        public static final int internalErrorID_VALUE = 1;
        public static final int internalID_VALUE = 0;
        private static final Internal.EnumLiteMap<InternalPacketID> internalValueMap = new Internal.EnumLiteMap<InternalPacketID>() {
            @Override
            public InternalPacketID findValueByNumber(int number) {
                return InternalPacketID.forNumber(number);
            }
        };
        private final int value;

        /**
         * 0, 1 and 2 each map to their constant; every other number, negatives included, returns
         * null.
         */
        public static InternalPacketID forNumber(int i) {
            if (i == 0) {
                return internalID;
            }
            if (i == 1) {
                return internalErrorID;
            }
            if (i != 2) {
                return null;
            }
            return internalConflictID;
        }

        public static Internal.EnumLiteMap<InternalPacketID> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return InternalPacketIDVerifier.INSTANCE;
        }

        /**
         * Kept alongside forNumber with the same behaviour, returning null for unknown numbers.
         */
        @Deprecated
        public static InternalPacketID valueOf(int i) {
            return forNumber(i);
        }

        InternalPacketID(int i) {
            this.value = i;
        }

        /**
         * isInRange is true exactly for 0, 1 and 2.
         */
        public static final class InternalPacketIDVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new InternalPacketIDVerifier();

            private InternalPacketIDVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return InternalPacketID.forNumber(i) != null;
            }
        }

        /**
         * Each listed constant returns its stored number; UNRECOGNIZED throws because it has no
         * code of its own.
         */
        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }
}
