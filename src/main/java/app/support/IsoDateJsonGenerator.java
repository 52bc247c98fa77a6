/*
 * Jackson generator factory whose per-operation generators write Date values as formatted strings
 * using one shared SimpleDateFormat. Each factory call creates a new generator, and a child
 * generator is made per operation from its parent. Object fields whose type code from b.g is 28,
 * 29 or 30 are written as their toString text together with that code.
 */
package app.support;

import com.fasterxml.jackson.core.p_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Creates JSON writers that write Date values using the
 * ISO date format.
 */
public class IsoDateJsonGenerator extends u5.a_2 {

    // Shared instance is safe as long as access to it is synchronized on the
    // SimpleDateFormat class
    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    @Override
    protected v5.h_2 e(int features,
                                                  p_2 nextOut) {
        // A new generator per call, with type information derived from the same features value.
        return new PerOperationGenerator(features,
                v5.j_2.j(features), nextOut);
    }

    private static class PerOperationGenerator extends v5.h_2 {

        public PerOperationGenerator(int features,
                                                              v5.j_2 typeInfo, p_2 wr) {
            super(features, typeInfo, wr);
        }

        public PerOperationGenerator(PerOperationGenerator parent,
                                                              com.fasterxml.jackson.core.f_2 generator) {
            super(parent, generator);
        }

        /**
         * SimpleDateFormat is not thread-safe, so the shared instance is only
         * used while synchronized on the SimpleDateFormat class.
         */
        private String formatIsoDate(Date date) {
            synchronized (SimpleDateFormat.class) {
                return isoDateFormat.format(date);
            }
        }

        @Override
        public v5.h_2 d(
                com.fasterxml.jackson.core.f_2 generator) {
            // An exact-class check: a subclass reaching here would silently become a plain
            // PerOperationGenerator, so it must override.
            if (this.getClass() != PerOperationGenerator.class) {
                throw new IllegalStateException(
                        "Sub-classes MUST override perOperationInstance(...)");
            }
            return new PerOperationGenerator(this, generator);
        }

        @Override
        protected void r(String fieldName, Date date)
                throws IOException {
            // The field value is the formatted string, so the output is a JSON string, not a
            // number.
            R(fieldName, formatIsoDate(date));
        }

        @Override
        protected void s(Date date) throws IOException {
            U(formatIsoDate(date));
        }

        @Override
        public void x(String fieldName, Object pojo)
                throws IOException {
            if (pojo == null) {
                // Null values skip the type lookup and go straight to the parent handling.
                super.x(fieldName, pojo);
            } else {
                int jacksonType = b.g(pojo.getClass());
                switch (jacksonType) {
                    case 28:
                    case 29:
                    case 30:
                        S(fieldName, pojo.toString(), jacksonType);
                        break;
                    // Any other type code keeps the parent's default serialization.
                    default:
                        super.x(fieldName, pojo);
                        break;
                }
            }
        }
    }
}
